/*
 * Shows every bundled third-party notice as one scrolling block of HTML text. bindUi sorts the
 * fixed list by name and turns each entry into a bold heading, an optional notice paragraph and
 * its licence's text. It then converts the joined markup once and sets it on the binding's text
 * view.
 */
package com.fensanix.features.licence.ui.activity

import com.fensanix.databinding.ActivityLicencesBinding
import com.fensanix.features.licence.api.Licence
import com.fensanix.features.licence.api.ThirdPartyLicense
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.fromHtml

class LicencesActivity : BaseActivity() {

    override val binding by ViewBindingPropertyDelegate(this, ActivityLicencesBinding::inflate)

    /**
     * An ArrayList because bindUi sorts it in place, so the order written here does not change
     * what is shown.
     */
    private val licences = arrayListOf(
        ThirdPartyLicense("Joda Time", "", Licence.APACHE_2),
        ThirdPartyLicense("Dagger", "Copyright 2012 The Dagger Authors", Licence.APACHE_2),
        ThirdPartyLicense("Picasso", "Copyright 2013 Square, Inc.", Licence.APACHE_2),
        ThirdPartyLicense("Retrofit", "Copyright 2013 Square, Inc.", Licence.APACHE_2),
        ThirdPartyLicense("OkHttp", "Copyright 2016 Square, Inc.", Licence.APACHE_2),
        ThirdPartyLicense("Moshi", "Copyright 2015 Square, Inc.", Licence.APACHE_2),
        ThirdPartyLicense("Okio", "Copyright 2013 Square, Inc.", Licence.APACHE_2),
        ThirdPartyLicense("Otto", "Copyright 2012 Square, Inc.", Licence.APACHE_2),
        ThirdPartyLicense("Picasso", "Copyright 2013 Square, Inc.", Licence.APACHE_2),
        ThirdPartyLicense("FlexboxLayout", "Copyright 2016 Google Inc. All rights reserved.", Licence.APACHE_2),
        ThirdPartyLicense("GeoGson", "Copyright 2018 Jamie Ashford.", Licence.APACHE_2),
        ThirdPartyLicense("GoogleMapUtils", "Copyright 2013 Google Inc.", Licence.APACHE_2),
        ThirdPartyLicense("TableFixHeaders", "Copyright 2012-2013 InQBarna", Licence.APACHE_2),
        ThirdPartyLicense("Handy URI Templates", "Copyright 2011-2016 Robin K. Hale", Licence.APACHE_2),
        ThirdPartyLicense("ZXing", "Copyright Denso Wave, inc.", Licence.APACHE_2),
        ThirdPartyLicense("Nunito Font", "Copyright 2014 The Nunito Project Authors (contact@fontfoundry.example)", Licence.OFL),
        ThirdPartyLicense("uCrop", "Copyright 2017, Yalantis", Licence.APACHE_2),
        ThirdPartyLicense("Stripe Android", "Copyright (c) 2011- Stripe, Inc. (https://stripe.com)", Licence.MIT),
        ThirdPartyLicense("Android Open Source Project", "Copyright 2012, The Android Open Source Project", Licence.APACHE_2),
        ThirdPartyLicense("Firebase JobDispatcher", "Copyright 2016 Google Inc.", Licence.APACHE_2),
        ThirdPartyLicense("Bouncy Castle", "The Legion of the Bouncy Castle Inc. (http://www.bouncycastle.org)", Licence.MIT),
        ThirdPartyLicense("Nitrite Database", "", Licence.APACHE_2),
        ThirdPartyLicense("Spanner", "Copyright 2017 Dana Petrovic", Licence.APACHE_2),
        ThirdPartyLicense("jsonapi", "Copyright 2021 Luka Varga.", Licence.APACHE_2),
        ThirdPartyLicense("AndroidSVG", "Copyright AndroidSVG", Licence.APACHE_2),
        ThirdPartyLicense("kotlin-onetimepassword", "Copyright Felix Brandt", Licence.APACHE_2),
        ThirdPartyLicense("Airbnb Lottie", "Copyright Airbnb", Licence.APACHE_2)
    )

    override fun bindUi() {
        displayUp = true

        val builder = StringBuilder()

        // sortBy compares names with String.compareTo, which is case-sensitive: every capitalised
        // name comes before the lower-case ones, so "Airbnb Lottie" leads and "jsonapi",
        // "kotlin-onetimepassword" and "uCrop" end the list. The sort is stable and reorders the
        // field itself, so a later call finds the list already ordered.
        licences.sortBy { it.name }

        for (license in licences) {
            // Each section opens with its name as a bold heading followed by a colon, e.g.
            // "Dagger: ".
            builder.append("<p><h3><b>")
            builder.append(license.name)
            builder.append(": </b></h3></p>")

            // Blank notices, such as the empty ones for Joda Time and Nitrite Database, add no
            // paragraph, so the heading is followed directly by the licence text.
            if (!license.text.isBlank()) {
                builder.append("<p>" + license.text + "</p>")
            }

            builder.append(license.licence.getText())
            // Two line breaks separate this section from the next heading.
            builder.append("<br><br>")
        }

        // The markup is converted once, after the loop, so tags opened and closed in separate
        // appends are parsed together.
        binding.licensesText.text = builder.toString().fromHtml()
    }
}
