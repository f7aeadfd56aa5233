/*
 * Data holder that Gson fills from a resource record whose custom properties carry duration, bit
 * rate and preview frames. Top-level keys map onto snake_case fields, and nested static classes
 * mirror nested JSON objects. All classes are Serializable, so a record can travel in a Bundle or
 * Intent. Its shape follows KeJianBean but defines its own nested types, so objects of the two are
 * not interchangeable. Boxed and object fields remain null when the JSON leaves their key out.
 */
package com.course.app.fragment.ppt.coureseware;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KjVideoBean implements Serializable {

    public String id;
    public String creator;
    public Integer tenant_id;
    public String provider;
    public String provider_source;
    public String provider_mode;
    public String resource_type_code;
    public String status;
    public String author;
    public String create_container_id;
    public String create_time;
    public String busi_version;
    public String update_time;
    public String create_tenant_id;
    /**
     * These Long fields accept integer values beyond int range, and each is null when its key is
     * missing.
     */
    public Long right_end_date;
    public String container_id;
    public String language;
    public Boolean has_right;
    public Long right_start_date;
    public GlobalTitle global_title;
    public GlobalDescription global_description;
    public GlobalKeywords global_keywords;
    public GlobalLabel global_label;
    /**
     * Empty class: Gson accepts any object under global_cr_description and keeps none of its
     * fields.
     */
    public GlobalCrDescription global_cr_description;
    public ResourceCustomProperties resource_custom_properties;
    public String right;
    public List<String> tags;
    public List<TiItems> ti_items;
    public List<VisibilityTags> visibility_tags;

    public static class GlobalTitle implements Serializable {
        public String title;
    }

    public static class GlobalDescription implements Serializable {
        public String title;
    }

    public static class GlobalKeywords implements Serializable {
        public List<String> title;
    }

    public static class GlobalLabel implements Serializable {
        public List<String> title;
    }

    public static class GlobalCrDescription implements Serializable {
    }

    /**
     * visibility is a boxed Integer and stays null when the key is absent.
     */
    public static class VisibilityTags implements Serializable {
        public String tag_id;
        public Integer visibility;
    }


    public static class TiItems implements Serializable {
        /**
         * ti_size is an Integer here, unlike the String in KeJianBean.TiItems, so a numeric value
         * outside int range makes Gson throw while parsing.
         */
        public Integer ti_size;
        public Boolean ti_is_source_file;
        public String ti_file_flag;
        public String ti_storage;
        public String ti_format;
        public String language;
        public String ti_md5;
        public String lc_ti_format;
        public CustomPropertiesX custom_properties;
        public Boolean ti_printable;

        public static class CustomPropertiesX implements Serializable {
            public List<Requirements> requirements;

            public static class Requirements implements Serializable {
                public String name;
                public String type;
                public String value;
            }
        }
    }

    public static class ResourceCustomProperties implements Serializable {
        public Double _$StatisticsDownloads101PPT142;
        public Double _$StatisticsDownloadsTotal190;
        public Double _$StatisticsIs_chargeMarket_ac5ea0850ef64360A0ed0ab532ef07de62;
        public Double _$StatisticsIs_chargeTotal45;
        public Double _$StatisticsLikes101PPT126;
        public Double _$StatisticsLikesTotal63;
        public String from;
        public Double resource_price_cny;
        public Double resource_price_usd;
        public String resource_source;
        public String sale_mode;
        public String try_and_see_mode;
    }

    public static class CustomProperties implements Serializable {
        @SerializedName("statistics.downloads.total")
        public Double _$StatisticsDownloadsTotal56;
        public Boolean auto_fill_thumb;
        public String sys_trans_status;
        public Preview preview;
        /**
         * Duration, width, bit rate and height are kept as strings, so callers must parse them
         * themselves; only size and quality_score arrive as integers.
         */
        public String duration;
        public String width;
        public String bit_rate;
        public String height;
        public Integer size;
        public LcCp lc_cp;
        public Integer quality_score;
        public String has_rights;
        public String year;
        public String languages;
        public String produce_type;
        public String produce_technology;
        public String production;
        public String resource_style;
        public Boolean touch_top;
        public String resolution;
        public String format;
        public Boolean recommended;
        public String applicable_object;
        public String applicable_zone;
        public String change_right_start_date;
        public String change_right_end_date;
        public String sale_right_start_date;
        public String sale_right_end_date;
        public String use_right_start_date;
        public String applicable_scenario;
        public String platform;
        /**
         * thumbnails and sync_policy bind to JSON arrays of strings, and a missing array leaves
         * null rather than an empty list.
         */
        public List<String> thumbnails;
        public List<String> sync_policy;
        public String use_right_end_date;

        /**
         * Holds a cover entry, a frame1 entry and transcodeCut_1 through transcodeCut_16, each
         * bound by its exact key name. Missing entries stay null and any extra keys are skipped.
         */
        public static class Preview implements Serializable {
            public String cover;
            public String frame1;
            public String transcodeCut_1;
            public String transcodeCut_10;
            public String transcodeCut_11;
            public String transcodeCut_12;
            public String transcodeCut_13;
            public String transcodeCut_14;
            public String transcodeCut_15;
            public String transcodeCut_16;
            public String transcodeCut_2;
            public String transcodeCut_3;
            public String transcodeCut_4;
            public String transcodeCut_5;
            public String transcodeCut_6;
            public String transcodeCut_7;
            public String transcodeCut_8;
            public String transcodeCut_9;
        }

        /**
         * Unlike the LcCp in KeJianBean, this class has no important_point field, so Gson skips
         * that key if it is present.
         */
        public static class LcCp implements Serializable {
            public String knowledge_point;
            public String sponsor;
        }
    }
}
