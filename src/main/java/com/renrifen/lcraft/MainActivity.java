/*
 * Android activity hosting the Capacitor bridge, with all behavior inherited from BridgeActivity.
 */
package com.renrifen.lcraft;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
