package com.selnonex.talksuitecore.util;

import android.net.Uri;

import com.selnonex.pfcore.services.ResourceFetcherIfc;
import com.selnonex.talksuitecore.R;

import org.koin.java.standalone.KoinJavaComponent;

/**
 * This class encompasses the different valid urls available to connect to a TalkSuite -
 * a standard url and a deep link
 */
public class ConnectUrlType {
    private static final String DISCOVER_PATH = "discover";
    private static final String CONVERSATION_PATH = "conversation";

    private ResourceFetcherIfc resourceFetcher;

    // Set to the validated Uri appended with the device type
    private Uri discoverEndpoint;

    /**
     * uriString must not be null. discoverEndpoint stays null when the string matches neither
     * accepted form, so callers must check it.
     */
    public ConnectUrlType(String uriString){
        resourceFetcher = KoinJavaComponent.get(ResourceFetcherIfc.class);
        // Test if it's a Http url format:
        // https://<domain>/.../conversation or https://<domain>/.../discover
        Uri uri = Uri.parse(uriString.trim());
        String scheme;
        if(uri != null){
            scheme = uri.getScheme();
            String lastSegment = uri.getLastPathSegment();
            if(lastSegment != null && scheme != null && scheme.equals("https")
                    && (lastSegment.equals(DISCOVER_PATH) || lastSegment.equals(CONVERSATION_PATH))){
                discoverEndpoint = uri.buildUpon().appendQueryParameter("device_type", "android").build();
            } else {
                // The url may also be a deep link:
                // <scheme>://discover?<ConversationObject json>
                // There are currently three possible valid schemes
                String host = uri.getHost();
                if(host != null && scheme != null &&
                        (scheme.equals(resourceFetcher.getString(R.string.peoplefirst_schema))
                        || scheme.equals(resourceFetcher.getString(R.string.talksuite_schema))
                        || scheme.equals(resourceFetcher.getString(R.string.app_scheme)))) {
                    String query = uri.getQuery();
                    if (host.equals(DISCOVER_PATH) && query != null) {
                        Uri target = Uri.parse(query.trim());
                        if ("https".equals(target.getScheme()) && !android.text.TextUtils.isEmpty(target.getHost()))
                            discoverEndpoint = target.buildUpon().appendQueryParameter("device_type", "android").build();
                    }
                }

            }
        }

    }

    public Uri getDiscoverEndpoint(){
        return discoverEndpoint;
    }

}
