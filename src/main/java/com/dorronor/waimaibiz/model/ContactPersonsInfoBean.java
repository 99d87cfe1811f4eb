/*
 * Holds the parsed contacts of an order chat as DataBean, then ItemsBean, then one StaffBean and
 * one MemberBean. Each level has only getters, so the private fields are filled from outside these
 * methods, for example by a JSON parser writing them by name.
 */
package com.dorronor.waimaibiz.model;

/** The two people of an order chat: the rider (staff) and the customer (member). DataBean is the response data. */
public class ContactPersonsInfoBean {

    public static class DataBean {
        private ItemsBean items;

        public ItemsBean getItems() {
            return items;
        }

        public static class ItemsBean {
            private StaffBean staff;
            private MemberBean member;

            public StaffBean getStaff() {
                return staff;
            }

            public MemberBean getMember() {
                return member;
            }

            /**
             * Only the staff side carries an id; the member side has just its face. Any level the
             * response omits comes back null from its getter.
             */
            public static class StaffBean {
                private String staff_id;
                private String face;

                public String getStaff_id() {
                    return staff_id;
                }

                public String getFace() {
                    return face;
                }
            }

            public static class MemberBean {
                private String face;

                public String getFace() {
                    return face;
                }
            }
        }
    }
}
