// Plain stand-in for Google Play services (it needs the Google Play services app): the services
// are reported missing here.
package com.google.android.gms.common.api;

public class Api {
}
