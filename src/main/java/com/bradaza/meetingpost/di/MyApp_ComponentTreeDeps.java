/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.bradaza.meetingpost.di;

public final class MyApp_ComponentTreeDeps {}
