package eltabex.domain;

import java.util.LinkedHashMap;

/** Floor names and their elevations. */
public class FloorManager extends LinkedHashMap<String, Double> {
}
