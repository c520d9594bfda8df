/*
 * Maps an integer kind to one value produced on demand through the Function0 invoke contract. The
 * values are fixed status or error messages, a table from language name to code, a table from
 * token to integer with a regex that finds such tokens, several serializer objects, and values
 * fetched from static factory methods. The kind is fixed at construction and read on every
 * invoke(), so one instance always follows the same branch. Nothing is cached: tables, regexes and
 * serializer objects built inline are constructed anew on each call.
 */
package S4;

import B9.ItemSortOrder;

import Ec.MapUtils;

import Fd.SerializerDescriptor;

import Jd.ConfiguredSource;
import Jd.EmptySerializers;
import Jd.StringSerializer;

import L0.CompositionLocalKey;

import U0.LayerDefaults;
import U0.LayerRegistry;

import Ua.ScanningTabObject;

import com.braze.support.n_2;
import com.braze.support.s_2;
import com.braze.triggers.actions.f_2;

import app.collection3.CollectionId;

import java.lang.annotation.Annotation;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import sc.SerializableEmpty;

// One supplier class shared by many call sites; the kind passed in selects what invoke() returns.
public final class ResultSupplier implements Function0 {
    /**
     * Branch selector read by invoke(). It is final, so it cannot change after construction. No
     * range check is made here, so out-of-range values are accepted and handled only at invoke()
     * time by the default branch.
     */
    public final int kind;

    /**
     * Accepts any int, negative ones included. For example, new ResultSupplier(5).invoke() yields
     * the initialization-success message, and new ResultSupplier(-1).invoke() yields the same
     * serializer as kind 21.
     */
    public ResultSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * Returns Object, so each caller must cast to the type its kind yields: String for the message
     * kinds, a map for 2 and 18, a Regex for 19, Unit for 27, and serializer-related objects for
     * 12, 21, 22 and 28. A cast that assumes the wrong kind fails only at the caller, with
     * ClassCastException.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0, 1, 14 to 17, 25 and 26 delegate to static methods defined elsewhere and
            // return whatever those produce, unchanged.
            case 0:
                return n_2.a();
            case 1:
                return s_2.a();
            case 2:
                // Builds a fresh map from language name to two-letter code on every call. Keys are
                // display names, so lookup needs the exact name: "Norwegian Bokmål" gives "NB",
                // but "norwegian bokmål" finds nothing. Callers that invoke repeatedly pay the
                // cost of building the whole table each time.
                return MapUtils.mapOf(new Pair[]{new Pair("Afar", "AA"), new Pair("Abkhazian", "AB"), new Pair("Avestan", "AE"), new Pair("Afrikaans", "AF"), new Pair("Akan", "AK"), new Pair("Amharic", "AM"), new Pair("Aragonese", "AN"), new Pair("Arabic", "AR"), new Pair("Assamese", "AS"), new Pair("Avaric", "AV"), new Pair("Aymara", "AY"), new Pair("Azerbaijani", "AZ"), new Pair("Bashkir", "BA"), new Pair("Belarusian", "BE"), new Pair("Bulgarian", "BG"), new Pair("Bihari languages", "BH"), new Pair("Bislama", "BI"), new Pair("Bambara", "BM"), new Pair("Bengali", "BN"), new Pair("Tibetan", "BO"), new Pair("Breton", "BR"), new Pair("Bosnian", "BS"), new Pair("Catalan", "CA"), new Pair("Chechen", "CE"), new Pair("Chamorro", "CH"), new Pair("Corsican", "CO"), new Pair("Cree", "CR"), new Pair("Czech", "CS"), new Pair("Church Slavic", "CU"), new Pair("Chuvash", "CV"), new Pair("Welsh", "CY"), new Pair("Danish", "DA"), new Pair("German", "DE"), new Pair("Divehi", "DV"), new Pair("Dzongkha", "DZ"), new Pair("Ewe", "EE"), new Pair("Greek", "EL"), new Pair("English", "EN"), new Pair("Esperanto", "EO"), new Pair("Spanish", "SP"), new Pair("Estonian", "ET"), new Pair("Basque", "EU"), new Pair("Persian", "FA"), new Pair("Fulah", "FF"), new Pair("Finnish", "FI"), new Pair("Fijian", "FJ"), new Pair("Faroese", "FO"), new Pair("French", "FR"), new Pair("Western Frisian", "FY"), new Pair("Irish", "GA"), new Pair("Scottish Gaelic", "GD"), new Pair("Galician", "GL"), new Pair("Guaraní", "GN"), new Pair("Gujarati", "GU"), new Pair("Manx", "GV"), new Pair("Hausa", "HA"), new Pair("Hebrew", "HE"), new Pair("Hindi", "HI"), new Pair("Hiri Motu", "HO"), new Pair("Croatian", "HR"), new Pair("Haitian Creole", "HT"), new Pair("Hungarian", "HU"), new Pair("Armenian", "HY"), new Pair("Herero", "HZ"), new Pair("Interlingua", "IA"), new Pair("Indonesian", "ID"), new Pair("Interlingue", "IE"), new Pair("Igbo", "IG"), new Pair("Sichuan Yi", "II"), new Pair("Inupiaq", "IK"), new Pair("Ido", "IO"), new Pair("Icelandic", "IS"), new Pair("Italian", "IT"), new Pair("Inuktitut", "IU"), new Pair("Japanese", "JP"), new Pair("Javanese", "JV"), new Pair("Georgian", "KA"), new Pair("Kongo", "KG"), new Pair("Kikuyu", "KI"), new Pair("Kuanyama", "KJ"), new Pair("Kazakh", "KK"), new Pair("Kalaallisut", "KL"), new Pair("Central Khmer", "KM"), new Pair("Kannada", "KN"), new Pair("Korean", "KR"), new Pair("Kashmiri", "KS"), new Pair("Kurdish", "KU"), new Pair("Komi", "KV"), new Pair("Cornish", "KW"), new Pair("Kirghiz", "KY"), new Pair("Latin", "LA"), new Pair("Luxembourgish", "LB"), new Pair("Ganda", "LG"), new Pair("Limburgish", "LI"), new Pair("Lingala", "LN"), new Pair("Lao", "LO"), new Pair("Lithuanian", "LT"), new Pair("Luba-Katanga", "LU"), new Pair("Latvian", "LV"), new Pair("Malagasy", "MG"), new Pair("Marshallese", "MH"), new Pair("Maori", "MI"), new Pair("Macedonian", "MK"), new Pair("Malayalam", "ML"), new Pair("Mongolian", "MN"), new Pair("Marathi", "MR"), new Pair("Malay", "MS"), new Pair("Maltese", "MT"), new Pair("Burmese", "MY"), new Pair("Nauru", "NA"), new Pair("Norwegian Bokmål", "NB"), new Pair("North Ndebele", "ND"), new Pair("Nepali", "NE"), new Pair("Ndonga", "NG"), new Pair("Dutch", "NL"), new Pair("Norwegian Nynorsk", "NN"), new Pair("Norwegian", "NO"), new Pair("South Ndebele", "NR"), new Pair("Navajo", "NV"), new Pair("Chichewa", "NY"), new Pair("Occitan", "OC"), new Pair("Ojibwe", "OJ"), new Pair("Oromo", "OM"), new Pair("Oriya", "OR"), new Pair("Ossetian", "OS"), new Pair("Panjabi", "PA"), new Pair("Pali", "PI"), new Pair("Polish", "PL"), new Pair("Pushto", "PS"), new Pair("Portuguese", "PT"), new Pair("Quechua", "QU"), new Pair("Romansh", "RM"), new Pair("Rundi", "RN"), new Pair("Romanian", "RO"), new Pair("Russian", "RU"), new Pair("Kinyarwanda", "RW"), new Pair("Sanskrit", "SA"), new Pair("Sardinian", "SC"), new Pair("Sindhi", "SD"), new Pair("Northern Sami", "SE"), new Pair("Sango", "SG"), new Pair("Sinhalese", "SI"), new Pair("Slovak", "SK"), new Pair("Slovenian", "SL"), new Pair("Samoan", "SM"), new Pair("Shona", "SN"), new Pair("Somali", "SO"), new Pair("Albanian", "SQ"), new Pair("Serbian", "SR"), new Pair("Swati", "SS"), new Pair("Sotho, Southern", "ST"), new Pair("Sundanese", "SU"), new Pair("Swedish", "SV"), new Pair("Swahili", "SW"), new Pair("Tamil", "TA"), new Pair("Telugu", "TE"), new Pair("Tajik", "TG"), new Pair("Thai", "TH"), new Pair("Tigrinya", "TI"), new Pair("Turkmen", "TK"), new Pair("Tagalog", "TL"), new Pair("Tswana", "TN"), new Pair("Tonga", "TO"), new Pair("Turkish", "TR"), new Pair("Tsonga", "TS"), new Pair("Tatar", "TT"), new Pair("Twi", "TW"), new Pair("Tahitian", "TY"), new Pair("Uighur", "UG"), new Pair("Ukrainian", "UK"), new Pair("Urdu", "UR"), new Pair("Uzbek", "UZ"), new Pair("Venda", "VE"), new Pair("Vietnamese", "VI"), new Pair("Volapük", "VO"), new Pair("Walloon", "WA"), new Pair("Wolof", "WO"), new Pair("Xhosa", "XH"), new Pair("Yiddish", "YI"), new Pair("Yoruba", "YO"), new Pair("Zhuang", "ZA"), new Pair("Chinese", "ZH"), new Pair("Chinese (S)", "CS"), new Pair("Chinese (T)", "CT"), new Pair("Zulu", "ZU")});
            // Kinds 3 to 11 return fixed message strings with no formatting or arguments.
            case 3:
                return "Cleared all experiment variants";
            case 4:
                return "Failed to clear variants";
            case 5:
                return "Amplitude Experiment SDK initialized successfully";
            case 6:
                return "Failed to initialize Amplitude Experiment SDK";
            case 7:
                return "Failed to track exposure event";
            case 8:
                return "Failed to track experiment exposure event";
            case 9:
                return "Error during ML Kit OCR analysis";
            case 10:
                return "Cleared all experiment variants from service and storage";
            case 11:
                return "Skipping variant fetch - cache is still fresh";
            case 12:
                // Creates a new ConfiguredSource per call, wrapping the shared StringSerializer
                // instance with the int argument 0.
                return new ConfiguredSource(StringSerializer.INSTANCE, 0);
            case 13:
                {
                    // Reading this static field first makes the JVM initialize LayerRegistry if
                    // that has not happened yet. The value read is not returned; DEFAULT is.
                    CompositionLocalKey local = LayerRegistry.localKey;
                    return LayerDefaults.DEFAULT;
                }
            case 14:
                return com.braze.triggers.actions.c_2.b();
            case 15:
                return com.braze.triggers.actions.c_2.c();
            case 16:
                return com.braze.triggers.actions.c_2.d();
            case 17:
                return f_2.b();
            case 18:
                // Builds a token table keyed by brace-wrapped strings such as "{2/W}" or "{15}",
                // each mapped to a boxed integer, rebuilt on every call. Every key fits the
                // pattern returned by kind 19, so tokens found with that regex can be looked up
                // here. A well-formed token that is not listed, such as "{Q}", has no entry.
                return MapUtils.mapOf(new Pair[]{new Pair("{C}", Integer.valueOf(2131165404)), new Pair("{B}", Integer.valueOf(2131165401)), new Pair("{U}", Integer.valueOf(2131165416)), new Pair("{R}", Integer.valueOf(2131165413)), new Pair("{G}", Integer.valueOf(2131165405)), new Pair("{W}", Integer.valueOf(2131165419)), new Pair("{0}", Integer.valueOf(2131165380)), new Pair("{1}", Integer.valueOf(2131165381)), new Pair("{2}", Integer.valueOf(2131165388)), new Pair("{3}", Integer.valueOf(2131165394)), new Pair("{4}", Integer.valueOf(2131165395)), new Pair("{5}", Integer.valueOf(2131165396)), new Pair("{6}", Integer.valueOf(2131165397)), new Pair("{7}", Integer.valueOf(2131165398)), new Pair("{8}", Integer.valueOf(2131165399)), new Pair("{9}", Integer.valueOf(2131165400)), new Pair("{10}", Integer.valueOf(2131165382)), new Pair("{11}", Integer.valueOf(2131165383)), new Pair("{12}", Integer.valueOf(2131165384)), new Pair("{13}", Integer.valueOf(2131165385)), new Pair("{14}", Integer.valueOf(2131165386)), new Pair("{15}", Integer.valueOf(2131165387)), new Pair("{2/B}", Integer.valueOf(2131165389)), new Pair("{2/U}", Integer.valueOf(2131165392)), new Pair("{2/R}", Integer.valueOf(2131165391)), new Pair("{2/G}", Integer.valueOf(2131165390)), new Pair("{2/W}", Integer.valueOf(2131165393)), new Pair("{B/G}", Integer.valueOf(2131165402)), new Pair("{B/R}", Integer.valueOf(2131165403)), new Pair("{B/P}", Integer.valueOf(2131165408)), new Pair("{G/P}", Integer.valueOf(2131165409)), new Pair("{G/W}", Integer.valueOf(2131165407)), new Pair("{G/U}", Integer.valueOf(2131165406)), new Pair("{R/P}", Integer.valueOf(2131165410)), new Pair("{R/W}", Integer.valueOf(2131165415)), new Pair("{R/G}", Integer.valueOf(2131165414)), new Pair("{U/B}", Integer.valueOf(2131165417)), new Pair("{U/R}", Integer.valueOf(2131165418)), new Pair("{U/P}", Integer.valueOf(2131165411)), new Pair("{W/B}", Integer.valueOf(2131165420)), new Pair("{W/P}", Integer.valueOf(2131165412)), new Pair("{W/U}", Integer.valueOf(2131165421)), new Pair("{X}", Integer.valueOf(2131165422)), new Pair("{Y}", Integer.valueOf(2131165423)), new Pair("{Z}", Integer.valueOf(2131165424))});
            case 19:
                // Matches one brace-wrapped run of letters, digits and slashes, and captures it
                // with its braces as group 1: in "pay {2/W}{G}" it finds "{2/W}" and then "{G}".
                // Empty braces "{}" do not match, because the class needs at least one allowed
                // character, and neither do tokens with spaces or other punctuation. Lowercase
                // "{g}" matches here but is not a key in the kind 18 table.
                return new Regex("(\\{[a-zA-Z0-9/]+\\})");
            case 20:
                return "Clearing Scan List display price settings";
            case 21:
                // Kind 21 and the default branch return the same companion serializer, so an
                // unknown kind quietly behaves like 21 instead of failing.
                return CollectionId.Companion.serializer();
            case 22:
                // Builds a descriptor from a fully qualified name string, the ScanningTabObject
                // singleton and an empty annotation array. A new descriptor and a new array are
                // allocated on each call.
                return new SerializerDescriptor("com.lannotec.lannotec.scan.source.ScanListKey.ScanningTab", ScanningTabObject.INSTANCE, new Annotation[0]);
            case 23:
                return "Setting scanning tooltip as seen";
            case 24:
                // Kind 24 creates a new SerializableEmpty per call, so two invokes never return
                // the same instance.
                return new SerializableEmpty();
            case 25:
                return com.braze.triggers.config.b_2.b();
            case 26:
                return com.braze.triggers.config.c_2.b();
            case 27:
                // Kind 27 returns the same Kotlin Unit singleton on every call.
                return Unit.INSTANCE;
            case 28:
                // ItemSortOrder.values() returns a new array each time, so the enum serializer
                // receives a fresh copy of the constants in declaration order, along with the name
                // string.
                return EmptySerializers.enumSerializer("com.lannotec.lannotec.core.model.domain.ItemSort", ItemSortOrder.values());
            // Reached for any kind other than 0 to 28, such as -1 or 29.
            default:
                return CollectionId.Companion.serializer();
        }
    }
}
