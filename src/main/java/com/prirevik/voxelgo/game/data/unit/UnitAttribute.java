package com.prirevik.voxelgo.game.data.unit;

/**
 * Columns of the per-level unit tables read through BaseUnitsStats. No such table is read yet, so
 * there are no columns.
 */
public enum UnitAttribute {
}
