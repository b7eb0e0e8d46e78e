/*
 * The model's camera views, in insertion order.
 */
package eltabex.domain.view;

import eltabex.domain.Hierarchy;

public class ViewList extends Hierarchy<View> {
}
