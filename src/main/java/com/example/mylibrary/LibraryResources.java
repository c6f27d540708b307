/*
 * Has no members, and its private constructor keeps it from being instantiated.
 */
package com.example.mylibrary;

public final class LibraryResources {

    private LibraryResources() {
    }
}
