// Stand-in for the MNImageBrowser library (com.maning.imagebrowserlibrary), which no registry here serves:
// the engine that loads one image into a view of the browser.
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
