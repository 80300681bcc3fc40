// Stand-in for svg-android's SVGParseException (com.larvalabs.svgandroid): not served; this
// stand-in hands on to com.caverock:androidsvg 1.4.
package com.larvalabs.svgandroid;

public class SVGParseException extends RuntimeException {

    public SVGParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
