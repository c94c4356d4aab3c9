package com.zallelin.jclifexd.model;

/**
 * A best result of this distance: the same day, distance and active time as Cyc50.
 */
public class Run22 extends Cyc50 {
}
