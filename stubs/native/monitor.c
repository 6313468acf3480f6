/*
 * Stand-in for the native library that SecurityMonitor loads: empty, since every native call the
 * built code makes goes through the Java stand-in of Natives (stubs/java).
 */
