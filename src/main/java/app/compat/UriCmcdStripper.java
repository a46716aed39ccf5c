/*
 * Removes every CMCD query parameter from a URI, keeping all other parameters in order with their
 * repeated values. A URI without one is returned as the same instance. Example: "?a=1&CMCD=x&a=2"
 * becomes "?a=1&a=2".
 */
package app.compat;

import android.net.Uri;

public abstract class UriCmcdStripper {

    public static Uri stripCmcdQuery(Uri uri) {
        String cmcdParameter = uri.getQueryParameter("CMCD");
        if (cmcdParameter != null) {
            Uri.Builder uriBuilder = uri.buildUpon();
            // Uri.Builder cannot remove a single parameter, so the whole query is cleared and
            // rebuilt.
            uriBuilder.clearQuery();
            for (String parameterName : uri.getQueryParameterNames()) {
                if (parameterName.equals("CMCD")) { continue; }
                for (String parameter : uri.getQueryParameters(parameterName)) {
                    uriBuilder.appendQueryParameter(parameterName, parameter);
                }
            }
            return uriBuilder.build();
        }
        return uri;
    }
}
