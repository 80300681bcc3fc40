// Stand-in for svg-android's SVGParser (com.larvalabs.svgandroid): not served; this stand-in hands
// on to com.caverock:androidsvg 1.4.
package com.larvalabs.svgandroid;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class SVGParser {

    private SVGParser() {
    }

    public static SVG getSVGFromAsset(AssetManager assets, String path) throws SVGParseException, IOException {
        InputStream in = assets.open(path);
        try {
            // Parses with androidsvg instead of svg-android's own parser, and rewraps androidsvg
            // parse errors as SVGParseException.
            return new SVG(com.caverock.androidsvg.SVG.getFromInputStream(in));
        } catch (com.caverock.androidsvg.SVGParseException e) {
            throw new SVGParseException("Could not parse SVG asset " + path, e);
        } finally {
            in.close();
        }
    }
}
