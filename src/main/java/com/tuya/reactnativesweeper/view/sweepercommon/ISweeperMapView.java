package com.tuya.reactnativesweeper.view.sweepercommon;

/** Marks a holder of the zones drawn on a sweeper map. */
public interface ISweeperMapView {
}
