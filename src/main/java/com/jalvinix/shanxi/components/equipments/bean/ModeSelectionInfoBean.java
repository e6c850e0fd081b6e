/*
 * Holds one mode's full settings reply: its name and token, a URL filter switch, policy and list,
 * and a list of time windows. Each window is a DurationBean with a start time, an end time and a
 * repeat pattern. All values stay as text exactly as given, and no method parses times, checks
 * that a window is valid, or applies the filter. toString nests each window's own toString, so a
 * single log line shows the whole schedule.
 */
package com.jalvinix.shanxi.components.equipments.bean;

import java.util.List;

public class ModeSelectionInfoBean {


    /**
     * CmdType : ModeSelectionInfoReturn
     * SequenceId : 5c3d5204-9c38-4dc2-8f68-ac65fc18fadd
     * Token : 1
     * Name : test
     * UrlFilterEnable : 1
     * UrlFilterPolicy : allow
     * Status : 0
     * Duration : [{"StartTime":"19:14","EndTime":"21:01","RepeatDay":"1,1,0,1,0,0,0"},{"StartTime":"00:01","EndTime":"23:59","RepeatDay":"1,1,1,1,1,1,1"},{"StartTime":"00:05","EndTime":"23:00","RepeatDay":"1,1,1,1,0,0,0"},{"StartTime":"17:08","EndTime":"21:08","RepeatDay":"1,1,1,1,1,1,1"},{"StartTime":"15:08","EndTime":"20:08","RepeatDay":"1,1,1,1,1,1,1"},{"StartTime":"13:08","EndTime":"19:08","RepeatDay":"1,1,1,1,1,1,1"},{"StartTime":"12:08","EndTime":"18:08","RepeatDay":"1,1,1,1,1,1,1"},{"StartTime":"11:08","EndTime":"17:08","RepeatDay":"1,1,1,1,1,1,1"},{"StartTime":"10:08","EndTime":"16:08","RepeatDay":"1,1,1,1,1,1,1"},{"StartTime":"09:08","EndTime":"15:08","RepeatDay":"1,1,1,1,1,1,1"},{"StartTime":"08:08","EndTime":"14:08","RepeatDay":"1,1,0,1,0,1,0"},{"StartTime":"08:08","EndTime":"14:08","RepeatDay":"1,0,1,0,1,0,0"},{"StartTime":"08:08","EndTime":"14:08","RepeatDay":"0,0,1,0,1,1,1"},{"StartTime":"08:08","EndTime":"14:08","RepeatDay":"1,1,0,1,0,0,0"},{"StartTime":"20:35","EndTime":"20:35","RepeatDay":"1,1,1,0,0,0,0"}]
     * UrlFilterList : [{"url":"www.baidu.com"},{"url":"www.taobao.com"},{"url":"www.qq.com"},{"url":"www.jd.com"},{"url":"www.163.com"}]
     */

    private String CmdType;
    private String SequenceId;
    /**
     * Token is text ("1" in the sample) and is kept as given.
     */
    private String Token;
    private String Name;
    /**
     * A text flag ("1" in the sample); compare it as a string, not as a boolean.
     */
    private String UrlFilterEnable;
    /**
     * Free text such as allow in the sample; no set of values is defined here, so any string is
     * accepted.
     */
    private String UrlFilterPolicy;
    private String Status;
    /**
     * Windows keep reply order and may repeat. The sample holds several 08:08 to 14:08 windows
     * with different repeat patterns, and nothing here merges or removes duplicates.
     */
    private List<DurationBean> Duration;
    /**
     * A list of plain strings that is null until set, so check before iterating.
     */
    private List<String> UrlFilterList;

    @Override
    public String toString() {
        return "ModeSelectionInfoBean{" +
                "CmdType='" + CmdType + '\'' +
                ", SequenceId='" + SequenceId + '\'' +
                ", Token='" + Token + '\'' +
                ", Name='" + Name + '\'' +
                ", UrlFilterEnable='" + UrlFilterEnable + '\'' +
                ", UrlFilterPolicy='" + UrlFilterPolicy + '\'' +
                ", Status='" + Status + '\'' +
                ", Duration=" + Duration +
                ", UrlFilterList=" + UrlFilterList +
                '}';
    }

    public String getCmdType() {
        return CmdType;
    }

    public void setCmdType(String CmdType) {
        this.CmdType = CmdType;
    }

    public String getSequenceId() {
        return SequenceId;
    }

    public void setSequenceId(String SequenceId) {
        this.SequenceId = SequenceId;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getUrlFilterEnable() {
        return UrlFilterEnable;
    }

    public void setUrlFilterEnable(String UrlFilterEnable) {
        this.UrlFilterEnable = UrlFilterEnable;
    }

    public String getUrlFilterPolicy() {
        return UrlFilterPolicy;
    }

    public void setUrlFilterPolicy(String UrlFilterPolicy) {
        this.UrlFilterPolicy = UrlFilterPolicy;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public List<DurationBean> getDuration() {
        return Duration;
    }

    public void setDuration(List<DurationBean> Duration) {
        this.Duration = Duration;
    }

    public List<String> getUrlFilterList() {
        return UrlFilterList;
    }

    public void setUrlFilterList(List<String> UrlFilterList) {
        this.UrlFilterList = UrlFilterList;
    }


    /**
     * Times stay as HH:mm text. The sample includes 20:35 to 20:35, a window of zero length, which
     * passes through unchanged because nothing compares StartTime with EndTime.
     */
    public static class DurationBean {
        /**
         * StartTime : 19:14
         * EndTime : 21:01
         * RepeatDay : 1,1,0,1,0,0,0
         */

        private String StartTime;
        private String EndTime;
        /**
         * Seven comma-separated 0 or 1 values in one string. For example, 1,1,0,1,0,0,0 has ones
         * at positions 1, 2 and 4; callers split on commas to read each flag.
         */
        private String RepeatDay;

        @Override
        public String toString() {
            return "DurationBean{" +
                    "StartTime='" + StartTime + '\'' +
                    ", EndTime='" + EndTime + '\'' +
                    ", RepeatDay='" + RepeatDay + '\'' +
                    '}';
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getRepeatDay() {
            return RepeatDay;
        }

        public void setRepeatDay(String RepeatDay) {
            this.RepeatDay = RepeatDay;
        }
    }

}
