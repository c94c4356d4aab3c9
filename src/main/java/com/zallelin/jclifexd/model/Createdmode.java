package com.zallelin.jclifexd.model;

/**
 * The form of a new event, filled in over the two creating screens: the fields of Createddata.
 */
public class Createdmode extends Createddata {
}
