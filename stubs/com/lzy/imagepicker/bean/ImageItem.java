// Stand-in for com.lzy.imagepicker.bean.ImageItem (not served here): one picked image, by path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
}
