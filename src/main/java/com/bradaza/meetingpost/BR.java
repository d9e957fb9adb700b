/*
 * Assigns fixed integer ids 0, 1 and 2 to three binding names.
 */
package com.bradaza.meetingpost;

public class BR {
  public static final int _all = 0;

  public static final int eventItem = 1;

  public static final int eventViewModel = 2;
}
