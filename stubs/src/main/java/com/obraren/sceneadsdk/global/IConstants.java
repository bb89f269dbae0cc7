package com.obraren.sceneadsdk.global;

/**
 * Stand-in for the ad SDK's constants: the version of the SDK, here of the stand-in.
 */
public interface IConstants {

    int VERSION = 1;
}
