package eltabex.io.fds.v6.renderers;

/** Renders the species records. */
public class ExSpecRenderer {
}
