// Stand-in for the Pangle ads SDK's video player error (under its R8 name; no registry serves the SDK). Ads
// are not rebuilt here: app.config.MediaEventListener names it in onFailure, and nothing of the stand-in is
// called.
package com.bykv.vk.openvk.IlO.IlO.IlO.EO;

/** An error of the ads SDK's video player. */
public class cOm1_2 {
}
