/*
 * Serializable holder for one entry's position, promotion type, promotion URL, video URL and text
 * content, read and written only through plain getters and setters.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean;

import java.io.Serializable;

public class TopInfoBean implements Serializable{

        private String position;
        private String promotionInfType;
        private String promotionInfUrl;
        /**
         * Typed as Object, unlike the other fields, so whatever value is set here is kept
         * unconverted and callers must check or cast its type before using it.
         */
        private Object videoUrl;
        private String content;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getPromotionInfType() {
            return promotionInfType;
        }

        public void setPromotionInfType(String promotionInfType) {
            this.promotionInfType = promotionInfType;
        }

        public String getPromotionInfUrl() {
            return promotionInfUrl;
        }

        public void setPromotionInfUrl(String promotionInfUrl) {
            this.promotionInfUrl = promotionInfUrl;
        }

        public Object getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(Object videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

}
