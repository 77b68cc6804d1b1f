// Stand-in for libGDX's InternalFileHandleResolver (short name a.a.a.a_2): a path to an internal file.
package com.badlogic.gdx.a.a.a;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.g;

public class a_2 {
    public FileHandle a(String path) {
        return g.files.b(path);
    }
}
