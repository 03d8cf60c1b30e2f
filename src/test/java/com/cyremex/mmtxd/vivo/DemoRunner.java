package com.cyremex.mmtxd.vivo;

/**
 * Runs the demo's start against the stand-in server that the manifest's SIM_HOST names, which the
 * README's start command starts first. Left out of the test suite.
 */
public class DemoRunner extends SplashActivityTest {

    @Override
    public void startServer() {
    }

    @Override
    public void stopServer() {
    }
}
