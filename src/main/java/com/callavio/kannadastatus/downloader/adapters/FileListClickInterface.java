/*
 * Callback for a tapped file card, given the card's position and its file.
 */
package com.callavio.kannadastatus.downloader.adapters;

import java.io.File;

public interface FileListClickInterface {
    void getPosition(int position, File file);
}
