/*
 * Models a response envelope: an Integer code, a message and a nested DataBean. DataBean describes
 * one post, with author, extension, extra and session objects, and each session holds its items.
 * String getters return "" in place of null or empty text, and list getters return a new empty
 * ArrayList in place of null, so display code can skip null checks on those. Boxed Integer and
 * Boolean getters and the nested-object getters apply no default and can return null, so unboxing
 * them or chaining through them needs a null check first.
 */
package com.course.app.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PptVideoRMBean {

    /**
     * Nested payload; may be null, since getData applies no default.
     */
    private DataBean data;
    /**
     * Boxed Integer, so an unset code stays null; comparing it with == against an int literal
     * unboxes it and throws NullPointerException in that case.
     */
    private Integer code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns "" for both null and empty text, so a caller cannot tell a missing message from an
     * explicitly empty one.
     */
    public String getMessage() {
        return TextUtils.isEmpty(message) ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Post payload. Prices and times are kept as strings. Ids and counts are boxed Integers that
     * stay null when unset, and the three nested objects may be null.
     */
    public static class DataBean {

        private AuthorBean author;
        private Integer category_id;
        private Boolean collected;
        private String create_time;
        private ExtendBean extend;
        private Integer id;
        private String image;
        /**
         * Boxed Boolean; getIs_need_buy returns it unchanged, so a null must be handled before
         * using it in a condition.
         */
        private Boolean is_need_buy;
        private Integer lessonid;
        /**
         * The three price values are strings, and their getters return "" when unset, so numeric
         * use must first rule out empty text.
         */
        private String market_price;
        private String post_content;
        private String post_excerpt;
        private Integer post_hits;
        private Integer post_like;
        private String post_source;
        private String post_title;
        private Integer post_type;
        private String price;
        private String update_time;
        private Integer user_id;
        private String vip_price;
        /**
         * The element type is unknown (List<?>), so callers can read entries only as Object and
         * cannot add to it without a cast.
         */
        private List<?> recommends;
        private List<SessionsBean> sessions;
        private MoreBean more;

        /**
         * Returns null when unset; passing it to an int parameter unboxes and throws
         * NullPointerException.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getUser_id() {
            return user_id;
        }

        public void setUser_id(Integer user_id) {
            this.user_id = user_id;
        }

        /**
         * Like post_hits below, the count comes back as a boxed value that may be null rather than
         * 0.
         */
        public Integer getPost_like() {
            return post_like;
        }

        public void setPost_like(Integer post_like) {
            this.post_like = post_like;
        }

        public Integer getPost_hits() {
            return post_hits;
        }

        public void setPost_hits(Integer post_hits) {
            this.post_hits = post_hits;
        }

        /**
         * Both null and empty become "". The text comes back as stored, with no date parsing or
         * formatting.
         */
        public String getCreate_time() {
            return TextUtils.isEmpty(create_time) ? "" : create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return TextUtils.isEmpty(update_time) ? "" : update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getPost_title() {
            return TextUtils.isEmpty(post_title) ? "" : post_title;
        }

        public void setPost_title(String post_title) {
            this.post_title = post_title;
        }

        public String getPost_excerpt() {
            return TextUtils.isEmpty(post_excerpt) ? "" : post_excerpt;
        }

        public void setPost_excerpt(String post_excerpt) {
            this.post_excerpt = post_excerpt;
        }

        public String getPost_source() {
            return TextUtils.isEmpty(post_source) ? "" : post_source;
        }

        public void setPost_source(String post_source) {
            this.post_source = post_source;
        }

        /**
         * Post body text; an empty body and a missing one both read as "".
         */
        public String getPost_content() {
            return TextUtils.isEmpty(post_content) ? "" : post_content;
        }

        public void setPost_content(String post_content) {
            this.post_content = post_content;
        }

        /**
         * May return null, so getMore().getThumbnail() needs a null check on the first call.
         */
        public MoreBean getMore() {
            return more;
        }

        public void setMore(MoreBean more) {
            this.more = more;
        }

        public Integer getPost_type() {
            return post_type;
        }

        public void setPost_type(Integer post_type) {
            this.post_type = post_type;
        }

        public Integer getCategory_id() {
            return category_id;
        }

        public void setCategory_id(Integer category_id) {
            this.category_id = category_id;
        }

        public Integer getLessonid() {
            return lessonid;
        }

        public void setLessonid(Integer lessonid) {
            this.lessonid = lessonid;
        }

        /**
         * For example, a null price returns "", and Double.parseDouble("") throws
         * NumberFormatException, so check for empty before parsing.
         */
        public String getPrice() {
            return TextUtils.isEmpty(price) ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVip_price() {
            return TextUtils.isEmpty(vip_price) ? "" : vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getMarket_price() {
            return TextUtils.isEmpty(market_price) ? "" : market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getImage() {
            return TextUtils.isEmpty(image) ? "" : image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Returns the boxed value; writing if (getCollected()) throws NullPointerException when
         * the field was never set.
         */
        public Boolean getCollected() {
            return collected;
        }

        public void setCollected(Boolean collected) {
            this.collected = collected;
        }

        /**
         * May return null, unlike the string getters, so chained calls such as
         * getExtend().getVideo() need a null check on getExtend first.
         */
        public ExtendBean getExtend() {
            return extend;
        }

        public void setExtend(ExtendBean extend) {
            this.extend = extend;
        }

        public Boolean getIs_need_buy() {
            return is_need_buy;
        }

        public void setIs_need_buy(Boolean is_need_buy) {
            this.is_need_buy = is_need_buy;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        /**
         * When the field is null, each call returns a new empty ArrayList, so adding to it stores
         * nothing in this object. When the field is set, the stored list itself is returned, and
         * changes to it are visible here.
         */
        public List<?> getRecommends() {
            return recommends == null? new ArrayList<>() :recommends;
        }

        public void setRecommends(List<?> recommends) {
            this.recommends = recommends;
        }

        /**
         * Same null rule as getRecommends: a null field yields a new empty list that is not kept,
         * otherwise the stored list is returned.
         */
        public List<SessionsBean> getSessions() {
            return sessions == null?new ArrayList<>() :sessions;
        }

        public void setSessions(List<SessionsBean> sessions) {
            this.sessions = sessions;
        }

        /**
         * Author of the post; both string getters default to "", but getId can return null.
         */
        public static class AuthorBean {

            private String avatar;
            private Integer id;
            private String user_nickname;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getUser_nickname() {
                return TextUtils.isEmpty(user_nickname) ? "" : user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getAvatar() {
                return TextUtils.isEmpty(avatar) ? "" : avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

        }

        /**
         * Media extension data. All five values are strings, including filesize, and each getter
         * returns "" in place of null or empty text.
         */
        public static class ExtendBean {

            private String consume_resource;
            private String filesize;
            private String video;
            private String fileurl;
            private String vip_consume_resource;

            public String getVideo() {
                return TextUtils.isEmpty(video) ? "" : video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            /**
             * Returned as stored; an empty result means the value is absent or empty, and no URL
             * validation happens here.
             */
            public String getFileurl() {
                return TextUtils.isEmpty(fileurl) ? "" : fileurl;
            }

            public void setFileurl(String fileurl) {
                this.fileurl = fileurl;
            }

            public String getConsume_resource() {
                return TextUtils.isEmpty(consume_resource) ? "" : consume_resource;
            }

            public void setConsume_resource(String consume_resource) {
                this.consume_resource = consume_resource;
            }

            /**
             * Returned as text with no unit conversion, so a numeric size must be parsed by the
             * caller after an emptiness check.
             */
            public String getFilesize() {
                return TextUtils.isEmpty(filesize) ? "" : filesize;
            }

            public void setFilesize(String filesize) {
                this.filesize = filesize;
            }

            public String getVip_consume_resource() {
                return TextUtils.isEmpty(vip_consume_resource) ? "" : vip_consume_resource;
            }

            public void setVip_consume_resource(String vip_consume_resource) {
                this.vip_consume_resource = vip_consume_resource;
            }
        }

        /**
         * Two string values, each read back as "" when null or empty.
         */
        public static class MoreBean{
            private String thumbnail;
            private String template;

            public String getThumbnail() {
                return TextUtils.isEmpty(thumbnail) ? "" : thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getTemplate() {
                return TextUtils.isEmpty(template) ? "" : template;
            }

            public void setTemplate(String template) {
                this.template = template;
            }
        }

        /**
         * Groups items under one session. id, lesson_id and list_order are boxed Integers, so
         * sorting by list_order must handle null.
         */
        public static class SessionsBean {

            private Integer id;
            private Integer lesson_id;
            private String name;
            private String descript;
            private Integer list_order;
            private String createtime;
            private List<ItemsBean> items;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getLesson_id() {
                return lesson_id;
            }

            public void setLesson_id(Integer lesson_id) {
                this.lesson_id = lesson_id;
            }

            public String getName() {
                return TextUtils.isEmpty(name) ? "" : name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescript() {
                return TextUtils.isEmpty(descript) ? "" : descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            /**
             * Can return null; a comparator such as Integer.compare(a.getList_order(),
             * b.getList_order()) throws when either is unset.
             */
            public Integer getList_order() {
                return list_order;
            }

            public void setList_order(Integer list_order) {
                this.list_order = list_order;
            }

            public String getCreatetime() {
                return TextUtils.isEmpty(createtime) ? "" : createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            /**
             * A null items field gives a new empty list on each call, so loops over sessions and
             * then items need no null checks. Anything added to that empty list is lost because it
             * is not stored.
             */
            public List<ItemsBean> getItems() {
                return items == null ? new ArrayList<>() : items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * One entry inside a session; string fields default to "" while numeric fields stay
             * null when unset.
             */
            public static class ItemsBean {

                private Integer id;
                private Integer session_id;
                private String name;
                private String descript;
                private String video_url;
                private String video_img;
                /**
                 * Boxed Integer with no unit stated in this class; the getter can return null.
                 */
                private Integer time_span;
                private Integer free_time_span;
                private Integer list_order;
                private String createtime;
                private Integer status;

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public Integer getSession_id() {
                    return session_id;
                }

                public void setSession_id(Integer session_id) {
                    this.session_id = session_id;
                }

                public String getName() {
                    return TextUtils.isEmpty(name) ? "" : name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescript() {
                    return TextUtils.isEmpty(descript) ? "" : descript;
                }

                public void setDescript(String descript) {
                    this.descript = descript;
                }

                /**
                 * A missing URL and an empty one both come back as "", so test isEmpty() rather
                 * than null to detect that there is no URL.
                 */
                public String getVideo_url() {
                    return TextUtils.isEmpty(video_url) ? "" : video_url;
                }

                public void setVideo_url(String video_url) {
                    this.video_url = video_url;
                }

                public String getVideo_img() {
                    return TextUtils.isEmpty(video_img) ? "" : video_img;
                }

                public void setVideo_img(String video_img) {
                    this.video_img = video_img;
                }

                public Integer getTime_span() {
                    return time_span;
                }

                public void setTime_span(Integer time_span) {
                    this.time_span = time_span;
                }

                /**
                 * For example, getFree_time_span() < getTime_span() unboxes both values and throws
                 * NullPointerException if either field is unset.
                 */
                public Integer getFree_time_span() {
                    return free_time_span;
                }

                public void setFree_time_span(Integer free_time_span) {
                    this.free_time_span = free_time_span;
                }

                public Integer getList_order() {
                    return list_order;
                }

                public void setList_order(Integer list_order) {
                    this.list_order = list_order;
                }

                public String getCreatetime() {
                    return TextUtils.isEmpty(createtime) ? "" : createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                /**
                 * Null when unset; this class defines no meaning for particular status numbers.
                 */
                public Integer getStatus() {
                    return status;
                }

                public void setStatus(Integer status) {
                    this.status = status;
                }
            }
        }
    }
}
