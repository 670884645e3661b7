// Stand-in for MPAndroidChart's Highlight (not served here): carries nothing here, as the marker
// reads the tapped Entry itself.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
