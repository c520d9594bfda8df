/*
 * Maps a language's display name to a two-letter label used to show a card's language. The whole
 * table sits in one map behind a Lazy, so nothing is built until the first read of labels.value,
 * and callers look a name up with get, getting null for any name not in the table.
 */
package app.cards2

/**
 * Short labels of card languages, keyed by the language's display name as the catalogue gives it
 * ("English" -> "EN"). Lookup is exact and case-sensitive; the map is built on first use.
 */
object CardLabels {
    /**
     * Kotlin's lazy defaults to synchronized mode, so if several threads read value for the first
     * time at once, the map is still built only once and all of them see the same instance.
     * Callers must go through .value, because the Lazy itself is not a map.
     */
    val labels: Lazy<Map<String, String>> = lazy {
        // mapOf keeps the entries in the order written and, for a repeated key, keeps the last
        // pair. Keys must match the display name exactly, including case, accents and punctuation,
        // so "Guaraní", "Norwegian Bokmål" and "Sotho, Southern" match only as written here.
        // Labels are not unique: "CS" is the label of both "Czech" and "Chinese (S)", so reversing
        // the map would drop one of them.
        mapOf(
            "Afar" to "AA", "Abkhazian" to "AB", "Avestan" to "AE", "Afrikaans" to "AF", "Akan" to "AK", "Amharic" to "AM",
            "Aragonese" to "AN", "Arabic" to "AR", "Assamese" to "AS", "Avaric" to "AV", "Aymara" to "AY", "Azerbaijani" to "AZ",
            "Bashkir" to "BA", "Belarusian" to "BE", "Bulgarian" to "BG", "Bihari languages" to "BH", "Bislama" to "BI", "Bambara" to "BM",
            "Bengali" to "BN", "Tibetan" to "BO", "Breton" to "BR", "Bosnian" to "BS", "Catalan" to "CA", "Chechen" to "CE",
            "Chamorro" to "CH", "Corsican" to "CO", "Cree" to "CR", "Czech" to "CS", "Church Slavic" to "CU", "Chuvash" to "CV",
            "Welsh" to "CY", "Danish" to "DA", "German" to "DE", "Divehi" to "DV", "Dzongkha" to "DZ", "Ewe" to "EE",
            "Greek" to "EL", "English" to "EN", "Esperanto" to "EO", "Spanish" to "SP", "Estonian" to "ET", "Basque" to "EU",
            "Persian" to "FA", "Fulah" to "FF", "Finnish" to "FI", "Fijian" to "FJ", "Faroese" to "FO", "French" to "FR",
            "Western Frisian" to "FY", "Irish" to "GA", "Scottish Gaelic" to "GD", "Galician" to "GL", "Guaraní" to "GN", "Gujarati" to "GU",
            "Manx" to "GV", "Hausa" to "HA", "Hebrew" to "HE", "Hindi" to "HI", "Hiri Motu" to "HO", "Croatian" to "HR",
            "Haitian Creole" to "HT", "Hungarian" to "HU", "Armenian" to "HY", "Herero" to "HZ", "Interlingua" to "IA", "Indonesian" to "ID",
            "Interlingue" to "IE", "Igbo" to "IG", "Sichuan Yi" to "II", "Inupiaq" to "IK", "Ido" to "IO", "Icelandic" to "IS",
            "Italian" to "IT", "Inuktitut" to "IU", "Japanese" to "JP", "Javanese" to "JV", "Georgian" to "KA", "Kongo" to "KG",
            "Kikuyu" to "KI", "Kuanyama" to "KJ", "Kazakh" to "KK", "Kalaallisut" to "KL", "Central Khmer" to "KM", "Kannada" to "KN",
            "Korean" to "KR", "Kashmiri" to "KS", "Kurdish" to "KU", "Komi" to "KV", "Cornish" to "KW", "Kirghiz" to "KY",
            "Latin" to "LA", "Luxembourgish" to "LB", "Ganda" to "LG", "Limburgish" to "LI", "Lingala" to "LN", "Lao" to "LO",
            "Lithuanian" to "LT", "Luba-Katanga" to "LU", "Latvian" to "LV", "Malagasy" to "MG", "Marshallese" to "MH", "Maori" to "MI",
            "Macedonian" to "MK", "Malayalam" to "ML", "Mongolian" to "MN", "Marathi" to "MR", "Malay" to "MS", "Maltese" to "MT",
            "Burmese" to "MY", "Nauru" to "NA", "Norwegian Bokmål" to "NB", "North Ndebele" to "ND", "Nepali" to "NE", "Ndonga" to "NG",
            "Dutch" to "NL", "Norwegian Nynorsk" to "NN", "Norwegian" to "NO", "South Ndebele" to "NR", "Navajo" to "NV", "Chichewa" to "NY",
            "Occitan" to "OC", "Ojibwe" to "OJ", "Oromo" to "OM", "Oriya" to "OR", "Ossetian" to "OS", "Panjabi" to "PA",
            "Pali" to "PI", "Polish" to "PL", "Pushto" to "PS", "Portuguese" to "PT", "Quechua" to "QU", "Romansh" to "RM",
            "Rundi" to "RN", "Romanian" to "RO", "Russian" to "RU", "Kinyarwanda" to "RW", "Sanskrit" to "SA", "Sardinian" to "SC",
            "Sindhi" to "SD", "Northern Sami" to "SE", "Sango" to "SG", "Sinhalese" to "SI", "Slovak" to "SK", "Slovenian" to "SL",
            "Samoan" to "SM", "Shona" to "SN", "Somali" to "SO", "Albanian" to "SQ", "Serbian" to "SR", "Swati" to "SS",
            "Sotho, Southern" to "ST", "Sundanese" to "SU", "Swedish" to "SV", "Swahili" to "SW", "Tamil" to "TA", "Telugu" to "TE",
            "Tajik" to "TG", "Thai" to "TH", "Tigrinya" to "TI", "Turkmen" to "TK", "Tagalog" to "TL", "Tswana" to "TN",
            "Tonga" to "TO", "Turkish" to "TR", "Tsonga" to "TS", "Tatar" to "TT", "Twi" to "TW", "Tahitian" to "TY",
            "Uighur" to "UG", "Ukrainian" to "UK", "Urdu" to "UR", "Uzbek" to "UZ", "Venda" to "VE", "Vietnamese" to "VI",
            "Volapük" to "VO", "Walloon" to "WA", "Wolof" to "WO", "Xhosa" to "XH", "Yiddish" to "YI", "Yoruba" to "YO",
            "Zhuang" to "ZA", "Chinese" to "ZH", "Chinese (S)" to "CS", "Chinese (T)" to "CT", "Zulu" to "ZU"
        )
    }
}
