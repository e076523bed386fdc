// Stand-in for the Facebook Audience Network SDK, which can't be had here: shows no ad.
package com.facebook.ads;

public interface Ad {
}
