/*
 * Describes one named mode entry: command type, sequence id, token, name, URL filter enable and
 * policy strings, status, a list of time windows and a list of URL filter strings. Each time
 * window is a nested DurationBean holding a start time, an end time and a repeat day, all as
 * strings. Nothing checks that a start comes before its end. Both lists are stored and returned as
 * given, so a caller that edits a returned list is editing the bean itself.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.util.List;

public class ModeSelectionInfoBean {

    private String CmdType;
    private String SequenceId;
    private String Token;
    private String Name;
    /**
     * The enable and policy values are strings, not a boolean or an enum. Any text is accepted,
     * and interpreting it is left to the caller.
     */
    private String UrlFilterEnable;
    private String UrlFilterPolicy;
    private String Status;
    /**
     * One entry can carry several windows. Two windows print as Duration=[DurationBean{...},
     * DurationBean{...}] because each element uses its own toString.
     */
    private List<DurationBean> Duration;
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
     * Because DurationBean is a static nested class, it can be created without an outer instance,
     * as new ModeSelectionInfoBean.DurationBean().
     */
    public static class DurationBean {

        private String StartTime;
        private String EndTime;
        /**
         * RepeatDay is a single string. This class does not fix how several days would be encoded
         * inside it.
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
