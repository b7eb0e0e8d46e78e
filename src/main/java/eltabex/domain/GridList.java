/*
 * The model's mesh list: grids in insertion order.
 */
package eltabex.domain;

public class GridList extends Hierarchy<Grid> {
}
