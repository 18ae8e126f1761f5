// Stand-in for the image loader's disk cache file naming (obfuscated name); is Universal-Image-Loader's Md5FileNameGenerator.
package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
