/*
 * describe maps a NetworkCapabilities to transport names by walking two parallel arrays, name i
 * for transport i, in a fixed order. Null capabilities, or capabilities with none of the five
 * transports, both give the one-item list "none". A Wi-Fi network carrying a VPN, for example,
 * gives [wifi, vpn].
 */
package core;

import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

/** Network state: refresh is the caller's; describe names the kinds of a network. */
public interface CoreHelper {

    void refresh();

    /** The network's kinds (wifi, mobile, ethernet, vpn, bluetooth), or "none". */
    static List<String> describe(NetworkCapabilities capabilities) {
        List<String> kinds = new ArrayList<>();
        if (capabilities != null) {
            String[] names = {"wifi", "mobile", "ethernet", "vpn", "bluetooth"};
            int[] transports = {NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR,
                    NetworkCapabilities.TRANSPORT_ETHERNET, NetworkCapabilities.TRANSPORT_VPN,
                    NetworkCapabilities.TRANSPORT_BLUETOOTH};
            for (int i = 0; i < names.length; i++) {
                if (capabilities.hasTransport(transports[i])) {
                    kinds.add(names[i]);
                }
            }
        }
        if (kinds.isEmpty()) {
            kinds.add("none");
        }
        return kinds;
    }
}
