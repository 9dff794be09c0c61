/*
 * Declares a splash ad tool that adds nothing to ToBidAdBase's inherited behaviour.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.ToBid;

public class ToBidSplashAdTool extends ToBidAdBase {
}
