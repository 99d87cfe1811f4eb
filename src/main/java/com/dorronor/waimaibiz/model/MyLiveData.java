/*
 * Models a response that lists a shop's live sessions: error, message, a public kefu_phone value
 * and a list of ItemsBean records. Each ItemsBean holds a session's names, images, room id, start
 * and end times, status with its label, links and QR data. The goods it features sit in
 * product_ids as id and type pairs. Every value is a String, and no method validates, converts or
 * relates fields; accessors only store and return.
 */
package com.dorronor.waimaibiz.model;

import java.util.List;

public class MyLiveData {
    /**
     * error : 0
     * message :
     */

    private String error;
    private String message;
    /**
     * Public with no getter or setter, unlike error and message, so it is read and written only by
     * direct field access.
     */
    public  String kefu_phone;

    /**
     * Null until setItems is called, so callers check before iterating.
     */
    private List<ItemsBean> items;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * audit : 0
         * closed : 0
         * name : 农超直播
         * logo : 123
         * photo : 123
         * dateline : 1584420164
         * roomId : 111
         * coverImg : 123
         * shareImg : 123
         * startTime : 1586790525
         * endTime : 1586790525
         * live_id : 15843956
         * status : 0
         * qrcode_url : 1234
         * live_link : /123
         * qrcode_detail : 1245
         * shop_id : 1
         * product_ids : [{"product_id":"1234","product_type":"1"}]
         * status_label : 不准确
         */
        private String subAnchorWechat;
        /**
         * subAnchorWechat, anchorName and anchorWechat are not in the sample comment and stay null
         * when a record lacks them.
         */
        private String anchorName;
        private String anchorWechat;
        /**
         * audit and closed are flags held as text, "0" in the sample, so checks compare strings or
         * parse first.
         */
        private String audit;
        private String closed;
        private String name;
        private String logo;
        private String photo;
        private String dateline;
        /**
         * roomId and live_id are separate ids; nothing here ties one to the other.
         */
        private String roomId;
        private String coverImg;
        private String shareImg;
        /**
         * startTime and endTime are text, so they must be parsed before ordering or range checks;
         * compared as strings, "900" sorts after "1000".
         */
        private String startTime;
        private String endTime;
        private String live_id;
        /**
         * status and status_label are set independently; setStatus leaves status_label as it was,
         * so a shown label can fall out of step with the status.
         */
        private String status;
        private String qrcode_url;
        private String live_link;
        /**
         * qrcode_url, live_link and qrcode_detail are separate strings; nothing here builds one
         * from another.
         */
        private String qrcode_detail;
        private String shop_id;
        private String status_label;
        /**
         * Null until setProduct_ids is called; entries are ProductIdsBean pairs.
         */
        private List<ProductIdsBean> product_ids;

        public String getAnchorName() {
            return anchorName;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public String getAnchorWechat() {
            return anchorWechat;
        }

        public void setAnchorWechat(String anchorWechat) {
            this.anchorWechat = anchorWechat;
        }

        public String getAudit() {
            return audit;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        public String getClosed() {
            return closed;
        }

        public void setClosed(String closed) {
            this.closed = closed;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }

        public void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public String getLive_link() {
            return live_link;
        }

        public void setLive_link(String live_link) {
            this.live_link = live_link;
        }

        public String getQrcode_detail() {
            return qrcode_detail;
        }

        public void setQrcode_detail(String qrcode_detail) {
            this.qrcode_detail = qrcode_detail;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getStatus_label() {
            return status_label;
        }

        public void setStatus_label(String status_label) {
            this.status_label = status_label;
        }

        public List<ProductIdsBean> getProduct_ids() {
            return product_ids;
        }

        public void setProduct_ids(List<ProductIdsBean> product_ids) {
            this.product_ids = product_ids;
        }

        public String getSubAnchorWechat() {
            return subAnchorWechat;
        }

        public void setSubAnchorWechat(String subAnchorWechat) {
            this.subAnchorWechat = subAnchorWechat;
        }

        /**
         * Pairs a product id with a product type, both kept as strings as in the sample, "1234"
         * and "1".
         */
        public static class ProductIdsBean {
            /**
             * product_id : 1234
             * product_type : 1
             */

            private String product_id;
            private String product_type;

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProduct_type() {
                return product_type;
            }

            public void setProduct_type(String product_type) {
                this.product_type = product_type;
            }
        }
    }
}
