/*
 * The model's material list, in insertion order.
 */
package eltabex.domain.appearance;

import eltabex.domain.Hierarchy;

public class MaterialDB extends Hierarchy<Material> {
}
