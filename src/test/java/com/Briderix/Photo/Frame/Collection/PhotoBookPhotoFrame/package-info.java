// Real drawing, so that pictures, crops and pixels can be checked.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.Briderix.Photo.Frame.Collection.PhotoBookPhotoFrame;

import org.robolectric.annotation.GraphicsMode;
