package eltabex.mv.displays;

/** Clips the displayed model. */
public class ClippingManager {
}
