/*
 * Enumerates three media kinds: video, photo and audio.
 */
package com.telnefen.videowatermark.model;

public enum MediaType {

    VIDEO,
    PHOTO,
    AUDIO
}
