/*
 * Shares settings across the process through static fields: the two ad unit strings, which stay
 * empty until the start screen fills them from downloaded data, and the counters that space out
 * interstitials after app launches from the home grid.
 */
package com.lanlevio.messenger.chat.apps;

public class AppSetting {
 public static String InterstitialAd = "";

    public static String BannerAd = "";
    public static String link="tWMwmQwtySb+jc38EoJ3+JjxQydb5WLTnI1hDTtetVVUYbNQuhkxM7CnqIHEu52YdfCGnLUsm8FqwoYkXh+eRK8tHLs2HI//G+Hp2lX6+TdCgWnngTZSsa4G5Fo/Da+/+R6sr/wUhw5PHwixPuerLASEO/Ums2OVZSzA03cK7lQu7TUh44mqhDOqCnFkHCmcWmZrQUQt1AttLnQTdmiN9CAqrz1zkwSX6hiPX9wLCV/l174gmNxXAU7cLtGOLcGXCJxDJ94YnJCtNOcFkDSfgBPM3uh725sd8LO9rOemUOdSdKLofLxQdt9cMPx1Uu9mSb1YCP8+OteitQCjW2vIOu42JH65JM9OX/g4g6toJxHxvdQTkkBhjRJ5ZffusU7RzmmLl1FIcXwzrYKxnfdjNnX0jm7/5dxSceRURJ0ky+N0c5cqovoCLT19bsF5YXFZP+yAPzVBYQSeCHNbO40l4AIYewASmFkRdnk1EpUgjurQ0ROjaB7NLTqFNzAdwna1po8m083dw8Ube0xPk3WP9wWVKVoX0ZHXn3iPAXP5oOo=";
    public static int nbShowInterstitial=2;
    /**
     * Counts launches since the last interstitial; Home shows one only when this equals
     * nbShowInterstitial, then resets it to zero.
     */
    public static int mCount=0;

}
