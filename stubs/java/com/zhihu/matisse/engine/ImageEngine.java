// Stand-in for Matisse's ImageEngine (not served): the thumbnail loader of Matisse's own grid, which the system picker used here does not need.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
