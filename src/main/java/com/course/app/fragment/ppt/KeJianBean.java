/*
 * Plain data holder that Gson fills from a resource record. Top-level fields bind to JSON keys of
 * the same snake_case name, and the nested static classes mirror nested JSON objects such as
 * titles, custom properties, preview slides and file items. Every class implements Serializable,
 * so a whole record with its nested objects can be put into a Bundle or Intent. Boxed and object
 * fields stay null whenever the JSON omits their key.
 */
package com.course.app.fragment.ppt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class KeJianBean implements Serializable {

    public String id;
    public String creator;
    /**
     * Boxed numbers and booleans, here and below, are left null rather than 0 or false when the
     * key is absent, so callers must check them before unboxing.
     */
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
    public Long right_end_date;
    public String container_id;
    public String language;
    public Boolean has_right;
    public Long right_start_date;
    public String right;
    /**
     * Each Global wrapper matches a JSON object whose value sits under a title key; keywords and
     * labels carry a list of strings there instead of one string.
     */
    public GlobalTitle global_title;
    public GlobalDescription global_description;
    public GlobalKeywords global_keywords;
    public GlobalLabel global_label;
    public GlobalCrDescription global_cr_description;
    public ResourceCustomProperties resource_custom_properties;
    public CustomProperties custom_properties;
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

    /**
     * This class has no fields, so Gson accepts whatever object arrives under this key and keeps
     * none of its contents.
     */
    public static class GlobalCrDescription implements Serializable {
    }

    // 资源自定义属性
    public static class ResourceCustomProperties implements Serializable {
        public String resource_source;
        public String try_and_see_mode;
        @SerializedName("statistics.downloads.total")
        public Double _$StatisticsDownloadsTotal170;

        public String from;
        @SerializedName("statistics.downloads.101PPT")
        public Double _$StatisticsDownloads101PPT4;

    }

    public static class CustomProperties implements Serializable {
        @SerializedName("statistics.downloads.total")
        public Double _$StatisticsDownloadsTotal106;
        public String height;
        public String sys_trans_status;
        /**
         * Only size and quality_score are parsed as integers; width, height and the date fields
         * stay strings, holding the text exactly as sent.
         */
        public Integer size;
        public Boolean auto_fill_thumb;
        public GlobalRightDescription global_right_description;
        public Integer quality_score;
        public String has_rights;
        public String width;
        public String year;
        public String languages;
        public String produce_type;
        public String format;
        public Boolean recommended;
        public String resolution;
        public Preview preview;
        public String applicable_object;
        public String applicable_zone;
        public String use_right_start_date;
        public String applicable_scenario;
        public String platform;
        public List<String> thumbnails;
        public Boolean touch_top;
        public List<String> sync_policy;
        public String use_right_end_date;
        public LcCp lc_cp;
        public String production;
        public String sale_right_start_date;
        public String sale_right_end_date;

        /**
         * Gson fills each SlideN field from the key with the same name, in any order. A key past
         * Slide21 is skipped, and an absent slide leaves its field null.
         */
        public static class Preview implements Serializable {
            public String Slide1;
            public String Slide10;
            public String Slide11;
            public String Slide12;
            public String Slide13;
            public String Slide14;
            public String Slide15;
            public String Slide16;
            public String Slide17;
            public String Slide18;
            public String Slide19;
            public String Slide2;
            public String Slide20;
            public String Slide21;
            public String Slide3;
            public String Slide4;
            public String Slide5;
            public String Slide6;
            public String Slide7;
            public String Slide8;
            public String Slide9;
        }

        public static class GlobalRightDescription implements Serializable {
            public String title;
        }

        public static class LcCp implements Serializable {
            /**
             * The element type is unspecified, so Gson builds its default forms for each element:
             * strings, doubles, booleans, lists or maps.
             */
            public List<?> important_point;
            public String knowledge_point;
            public String sponsor;
        }

    }


    public static class VisibilityTags implements Serializable {
        public String tag_id;
        public Integer visibility;
    }

    /**
     * Describes one attached file: its format, size, storage and flags for source file and
     * printable. Here ti_size is a String, so it takes the value as text.
     */
    public static class TiItems implements Serializable {
        public String ti_file_flag;
        public String ti_format;
        public String language;
        public String lc_ti_format;
        public CustomPropertiesX custom_properties;
        public Boolean ti_is_source_file;
        public Boolean ti_printable;
        public String ti_size;
        public String ti_storage;
        public String ti_md5;

        public static class CustomPropertiesX implements Serializable {
            /**
             * Each requirement is a name, type and value triple of strings, taken as sent.
             */
            public List<Requirements> requirements;

            public static class Requirements implements Serializable {
                public String name;
                public String type;
                public String value;
            }
        }
    }
}
