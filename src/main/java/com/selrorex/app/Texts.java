/*
 * Turns language codes and country codes into localized display names taken from the app's string
 * resources. Each lookup is split in two. An id method runs a case-sensitive switch and returns 0
 * for an unknown code. A name method treats 0 as a miss and shows the raw code instead. The class
 * holds no state and cannot be instantiated.
 */
package com.selrorex.app;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;

public final class Texts {

    private Texts() {
    }

    @NonNull
    public static String getLanguageName(@NonNull Resources resources,
                                         @NonNull String language) {
        // Example: "ru" resolves to R.string.russian and returns its text, while "ja" has no case,
        // so the id is 0 and "ja" itself is returned.
        @StringRes int descRes = getLanguageNameId(language);
        return descRes > 0 ? resources.getString(descRes) : language;
    }

    @StringRes
    public static int getLanguageNameId(@NonNull String language) {
        // Matching is exact and case-sensitive, so "EN" or a tag such as "en-US" falls to the
        // default and yields 0, which callers read as no name.
        switch (language) {
            case "ar":
                return R.string.arabic;
            case "zh":
                return R.string.chinese;
            case "da":
                return R.string.danish;
            case "nl":
                return R.string.dutch;
            case "en":
                return R.string.english;
            case "fr":
                return R.string.french;
            case "de":
                return R.string.german;
            // "iw" and "in" are the older ISO 639 codes for Hebrew and Indonesian that
            // java.util.Locale has historically reported, so the newer "he" and "id" are not
            // matched.
            case "iw":
                return R.string.hebrew;
            case "hi":
                return R.string.hindi;
            case "hu":
                return R.string.hungarian;
            case "in":
                return R.string.indonesian;
            case "nb":
                return R.string.norwegian;
            case "pt":
                return R.string.portuguese;
            case "ru":
                return R.string.russian;
            case "es":
                return R.string.spanish;
            case "tr":
                return R.string.turkish;
            case "uk":
                return R.string.ukrainian;
            default:
                return 0;
        }
    }

    @NonNull
    public static String getLocationName(@NonNull Resources resources, @Nullable String country) {
        String locationName;
        // Both null and "" mean no country was picked, and that case shows the optimal-location
        // text instead of an empty name.
        if (TextUtils.isEmpty(country)) {
            locationName = resources.getString(R.string.optimal_location);
        } else {
            @StringRes int descRes = getLocationNameId(country);
            // An unknown code comes back unchanged, so "JP" is shown as "JP".
            locationName = descRes > 0 ? resources.getString(descRes) : country;
        }
        return locationName;
    }

    @StringRes
    public static int getLocationNameId(@NonNull String country) {
        // Only upper-case two-letter codes match, so lower-case input such as "us" returns 0.
        switch (country) {
            case "AU":
                return R.string.australia;
            case "BG":
                return R.string.bulgaria;
            case "CA":
                return R.string.canada;
            case "CZ":
                return R.string.czech_republic;
            case "FR":
                return R.string.france;
            case "DE":
                return R.string.germany;
            case "HK":
                return R.string.hong_kong;
            case "IE":
                return R.string.ireland;
            case "IT":
                return R.string.italy;
            case "LT":
                return R.string.lithuania;
            case "LU":
                return R.string.luxembourg;
            case "LV":
                return R.string.latvia;
            case "NL":
                return R.string.netherlands;
            case "NZ":
                return R.string.new_zealand;
            case "RO":
                return R.string.romania;
            case "RU":
                return R.string.russian_federation;
            case "SG":
                return R.string.singapore;
            case "ZA":
                return R.string.south_africa;
            case "ES":
                return R.string.spain;
            case "SE":
                return R.string.sweden;
            case "CH":
                return R.string.switzerland;
            case "UA":
                return R.string.ukraine;
            // "UK" and "GB" both map to one resource, so either form of the code gets the same
            // United Kingdom text.
            case "UK":
            case "GB":
                return R.string.united_kingdom;
            case "US":
                return R.string.united_states;
            case "VN":
                return R.string.vietnam;
            default:
                return 0;
        }
    }
}
