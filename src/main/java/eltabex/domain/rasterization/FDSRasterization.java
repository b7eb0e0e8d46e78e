package eltabex.domain.rasterization;

/** Rasterizes geometry to the FDS grids for display. */
public class FDSRasterization {
}
