/*
 * Holds nested data shaped like a Lottie animation JSON as plain mutable objects. The top-level
 * bean keeps scalar settings plus lists of AssetsBean and LayersBean, and each layer keeps one
 * KsBean. KsBean splits into anchor, opacity, position, rotation and scale beans, most of which
 * hold keyframe lists. No class computes anything: every member only stores or returns a field,
 * and every class has just the implicit no-argument constructor, so objects are filled through
 * setters.
 */
package com.ixrazo.challengecenter.data.protocol;

import java.util.List;

/**
 * Fields left unset keep their defaults, null for the lists and Strings and 0 for the ints, so a
 * value of 0 can't be told apart from one that was never supplied.
 */
public class LottieCardJsonBean {
    /**
     * The list keeps whatever order it was given; nothing here sorts it, copies it or checks it
     * for null elements.
     */
    private List<AssetsBean> assets;
    private int ddd;
    private int fr;
    private int h;
    private int ip;
    /**
     * Each LayersBean stands alone; none of them points back to this bean or to the other layers.
     */
    private List<LayersBean> layers;
    /**
     * Elements are untyped, so a reader gets them as Object and must check or cast them;
     * setMarkers accepts a list of any element type.
     */
    private List<?> markers;
    private String nm;
    private int op;
    private String v;
    private int w;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean.
     */
    public List<AssetsBean> getAssets() {
        return assets;
    }

    public int getDdd() {
        return ddd;
    }

    public int getFr() {
        return fr;
    }

    public int getH() {
        return h;
    }

    public int getIp() {
        return ip;
    }

    /**
     * Returns the same reference held in the field; it is null if setLayers was never called, so
     * callers must check before iterating.
     */
    public List<LayersBean> getLayers() {
        return layers;
    }

    public List<?> getMarkers() {
        return markers;
    }

    public String getNm() {
        return nm;
    }

    public int getOp() {
        return op;
    }

    public String getV() {
        return v;
    }

    public int getW() {
        return w;
    }

    /**
     * Stores the caller's reference without copying or null-checking, so later edits to that list
     * show through getAssets.
     */
    public void setAssets(List<AssetsBean> assets) {
        this.assets = assets;
    }

    public void setDdd(int ddd) {
        this.ddd = ddd;
    }

    public void setFr(int fr) {
        this.fr = fr;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setIp(int ip) {
        this.ip = ip;
    }

    public void setLayers(List<LayersBean> layers) {
        this.layers = layers;
    }

    public void setMarkers(List<?> markers) {
        this.markers = markers;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setW(int w) {
        this.w = w;
    }

    /**
     * Declared static, so an AssetsBean can be created on its own without an enclosing
     * LottieCardJsonBean instance.
     */
    public static class AssetsBean {
        private int e;
        private int h;
        /**
         * id, p and u are the only String fields of an asset; the rest are ints that read 0 when
         * unset.
         */
        private String id;
        private String p;
        private String u;
        private int w;

        public int getE() {
            return e;
        }

        public int getH() {
            return h;
        }

        public String getId() {
            return id;
        }

        public String getP() {
            return p;
        }

        public String getU() {
            return u;
        }

        public int getW() {
            return w;
        }

        public void setE(int e) {
            this.e = e;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setP(String p) {
            this.p = p;
        }

        public void setU(String u) {
            this.u = u;
        }

        public void setW(int w) {
            this.w = w;
        }
    }

    /**
     * One entry of the layers list; like AssetsBean it is static and has no link to its parent
     * bean.
     */
    public static class LayersBean {
        private int ao;
        private int bm;
        private int ddd;
        private int ind;
        private int ip;
        /**
         * A single KsBean rather than a list; it is null until setKs is called, so getKs().getA()
         * and similar chains need a null check first.
         */
        private KsBean ks;
        private String nm;
        private int op;
        /**
         * A plain String with no lookup behind it; nothing in these classes resolves it against
         * AssetsBean ids.
         */
        private String refId;
        private int sr;
        private int st;
        private int ty;

        public int getAo() {
            return ao;
        }

        public int getBm() {
            return bm;
        }

        public int getDdd() {
            return ddd;
        }

        public int getInd() {
            return ind;
        }

        public int getIp() {
            return ip;
        }

        public KsBean getKs() {
            return ks;
        }

        public String getNm() {
            return nm;
        }

        public int getOp() {
            return op;
        }

        public String getRefId() {
            return refId;
        }

        public int getSr() {
            return sr;
        }

        public int getSt() {
            return st;
        }

        public int getTy() {
            return ty;
        }

        public void setAo(int ao) {
            this.ao = ao;
        }

        public void setBm(int bm) {
            this.bm = bm;
        }

        public void setDdd(int ddd) {
            this.ddd = ddd;
        }

        public void setInd(int ind) {
            this.ind = ind;
        }

        public void setIp(int ip) {
            this.ip = ip;
        }

        /**
         * Replacing ks swaps all five parts at once, because they live in the one KsBean object.
         */
        public void setKs(KsBean ks) {
            this.ks = ks;
        }

        public void setNm(String nm) {
            this.nm = nm;
        }

        public void setOp(int op) {
            this.op = op;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public void setSr(int sr) {
            this.sr = sr;
        }

        public void setSt(int st) {
            this.st = st;
        }

        public void setTy(int ty) {
            this.ty = ty;
        }

        /**
         * Each of its five parts has its own class and may be null apart from the others, so one
         * part being set says nothing about the rest.
         */
        public static class KsBean {
            private AnchorBean a;
            private OpacityBean o;
            private PositionBean p;
            private RotationBean r;
            private ScaleBean s;

            public AnchorBean getA() {
                return a;
            }

            public OpacityBean getO() {
                return o;
            }

            public PositionBean getP() {
                return p;
            }

            public RotationBean getR() {
                return r;
            }

            public ScaleBean getS() {
                return s;
            }

            public void setA(AnchorBean a) {
                this.a = a;
            }

            public void setO(OpacityBean o) {
                this.o = o;
            }

            public void setP(PositionBean p) {
                this.p = p;
            }

            public void setR(RotationBean r) {
                this.r = r;
            }

            public void setS(ScaleBean s) {
                this.s = s;
            }

            /**
             * Unlike the other four parts, whose k lists hold keyframe objects, the anchor's k
             * holds bare Integer values.
             */
            public static class AnchorBean {
                private int a;
                private int ix;
                /**
                 * These are boxed Integers: an element may be null, and unboxing a null element
                 * into an int throws NullPointerException.
                 */
                private List<Integer> k;

                public int getA() {
                    return a;
                }

                public int getIx() {
                    return ix;
                }

                public List<Integer> getK() {
                    return k;
                }

                public void setA(int a) {
                    this.a = a;
                }

                public void setIx(int ix) {
                    this.ix = ix;
                }

                public void setK(List<Integer> k) {
                    this.k = k;
                }
            }

            /**
             * Its KeyframeBean, EaseInBean and EaseOutBean are nested here and share simple names
             * with classes inside PositionBean, RotationBean and ScaleBean, yet they are distinct
             * types; code using more than one must write qualified names such as
             * OpacityBean.KeyframeBean.
             */
            public static class OpacityBean {
                private int a;
                private int ix;
                /**
                 * Typed to this class's own KeyframeBean, so a keyframe built for another part
                 * can't be added to this list without a compile error.
                 */
                private List<KeyframeBean> k;

                public int getA() {
                    return a;
                }

                public int getIx() {
                    return ix;
                }

                public List<KeyframeBean> getK() {
                    return k;
                }

                public void setA(int a) {
                    this.a = a;
                }

                public void setIx(int ix) {
                    this.ix = ix;
                }

                public void setK(List<KeyframeBean> k) {
                    this.k = k;
                }

                /**
                 * The four fields here match those of the RotationBean and ScaleBean keyframes;
                 * only PositionBean's keyframes add ti and to and use scalar easing points.
                 */
                public static class KeyframeBean {
                    private EaseInBean i;
                    private EaseOutBean o;
                    /**
                     * A list of Integer, so only whole numbers fit here.
                     */
                    private List<Integer> s;
                    /**
                     * A primitive int, so an absent value reads as 0.
                     */
                    private int t;

                    public EaseInBean getI() {
                        return i;
                    }

                    public EaseOutBean getO() {
                        return o;
                    }

                    public List<Integer> getS() {
                        return s;
                    }

                    public int getT() {
                        return t;
                    }

                    public void setI(EaseInBean i) {
                        this.i = i;
                    }

                    public void setO(EaseOutBean o) {
                        this.o = o;
                    }

                    public void setS(List<Integer> s) {
                        this.s = s;
                    }

                    public void setT(int t) {
                        this.t = t;
                    }

                    /**
                     * x and y here are lists of Double, whereas PositionBean's EaseInBean holds a
                     * single double per axis; the two shapes are not interchangeable.
                     */
                    public static class EaseInBean {
                        /**
                         * Nothing ties the sizes of x and y together, so a reader pairing them by
                         * index must handle lists of different length or a null list.
                         */
                        private List<Double> x;
                        private List<Double> y;

                        public List<Double> getX() {
                            return x;
                        }

                        public List<Double> getY() {
                            return y;
                        }

                        public void setX(List<Double> x) {
                            this.x = x;
                        }

                        public void setY(List<Double> y) {
                            this.y = y;
                        }
                    }

                    /**
                     * Same layout as the EaseInBean above but a separate class with no shared
                     * supertype other than Object, so one can't be passed where the other is
                     * expected.
                     */
                    public static class EaseOutBean {
                        private List<Double> x;
                        private List<Double> y;

                        public List<Double> getX() {
                            return x;
                        }

                        public List<Double> getY() {
                            return y;
                        }

                        public void setX(List<Double> x) {
                            this.x = x;
                        }

                        public void setY(List<Double> y) {
                            this.y = y;
                        }
                    }
                }
            }

            /**
             * Has the same a, ix and k shape as the other parts, but its KeyframeBean differs from
             * theirs.
             */
            public static class PositionBean {
                private int a;
                private int ix;
                private List<KeyframeBean> k;

                public int getA() {
                    return a;
                }

                public int getIx() {
                    return ix;
                }

                public List<KeyframeBean> getK() {
                    return k;
                }

                public void setA(int a) {
                    this.a = a;
                }

                public void setIx(int ix) {
                    this.ix = ix;
                }

                public void setK(List<KeyframeBean> k) {
                    this.k = k;
                }

                /**
                 * The only keyframe type with ti and to; its i and o hold EaseInBean and
                 * EaseOutBean with scalar points rather than lists.
                 */
                public static class KeyframeBean {
                    private EaseInBean i;
                    private EaseOutBean o;
                    private List<Integer> s;
                    private int t;
                    /**
                     * ti and to stay null when absent, and no code here relates their length to s
                     * or to each other.
                     */
                    private List<Double> ti;
                    private List<Double> to;

                    public EaseInBean getI() {
                        return i;
                    }

                    public EaseOutBean getO() {
                        return o;
                    }

                    public List<Integer> getS() {
                        return s;
                    }

                    public int getT() {
                        return t;
                    }

                    /**
                     * Returns the field's list, or null, without copying it.
                     */
                    public List<Double> getTi() {
                        return ti;
                    }

                    public List<Double> getTo() {
                        return to;
                    }

                    public void setI(EaseInBean i) {
                        this.i = i;
                    }

                    public void setO(EaseOutBean o) {
                        this.o = o;
                    }

                    public void setS(List<Integer> s) {
                        this.s = s;
                    }

                    public void setT(int t) {
                        this.t = t;
                    }

                    public void setTi(List<Double> ti) {
                        this.ti = ti;
                    }

                    public void setTo(List<Double> to) {
                        this.to = to;
                    }

                    /**
                     * Primitive doubles, so this class holds exactly one x and one y; unset values
                     * read as 0.0, the same as a real 0.0.
                     */
                    public static class EaseInBean {
                        private double x;
                        private double y;

                        public double getX() {
                            return x;
                        }

                        public double getY() {
                            return y;
                        }

                        public void setX(double x) {
                            this.x = x;
                        }

                        public void setY(double y) {
                            this.y = y;
                        }
                    }

                    /**
                     * Mirrors the EaseInBean just above with scalar doubles, as a separate type.
                     */
                    public static class EaseOutBean {
                        private double x;
                        private double y;

                        public double getX() {
                            return x;
                        }

                        public double getY() {
                            return y;
                        }

                        public void setX(double x) {
                            this.x = x;
                        }

                        public void setY(double y) {
                            this.y = y;
                        }
                    }
                }
            }

            /**
             * Built exactly like OpacityBean, down to list-based easing, yet every nested class is
             * its own copy, so a change to one part's keyframe layout must be made in each copy
             * that needs it.
             */
            public static class RotationBean {
                private int a;
                private int ix;
                private List<KeyframeBean> k;

                public int getA() {
                    return a;
                }

                public int getIx() {
                    return ix;
                }

                public List<KeyframeBean> getK() {
                    return k;
                }

                public void setA(int a) {
                    this.a = a;
                }

                public void setIx(int ix) {
                    this.ix = ix;
                }

                public void setK(List<KeyframeBean> k) {
                    this.k = k;
                }

                /**
                 * Same fields and order as OpacityBean.KeyframeBean, but a keyframe object can't
                 * be moved between the two lists because the types differ.
                 */
                public static class KeyframeBean {
                    private EaseInBean i;
                    private EaseOutBean o;
                    private List<Integer> s;
                    private int t;

                    public EaseInBean getI() {
                        return i;
                    }

                    public EaseOutBean getO() {
                        return o;
                    }

                    public List<Integer> getS() {
                        return s;
                    }

                    public int getT() {
                        return t;
                    }

                    public void setI(EaseInBean i) {
                        this.i = i;
                    }

                    public void setO(EaseOutBean o) {
                        this.o = o;
                    }

                    public void setS(List<Integer> s) {
                        this.s = s;
                    }

                    public void setT(int t) {
                        this.t = t;
                    }

                    /**
                     * The getters return the Double lists themselves, so changing them changes
                     * this easing object.
                     */
                    public static class EaseInBean {
                        private List<Double> x;
                        private List<Double> y;

                        public List<Double> getX() {
                            return x;
                        }

                        public List<Double> getY() {
                            return y;
                        }

                        public void setX(List<Double> x) {
                            this.x = x;
                        }

                        public void setY(List<Double> y) {
                            this.y = y;
                        }
                    }

                    public static class EaseOutBean {
                        private List<Double> x;
                        private List<Double> y;

                        public List<Double> getX() {
                            return x;
                        }

                        public List<Double> getY() {
                            return y;
                        }

                        public void setX(List<Double> x) {
                            this.x = x;
                        }

                        public void setY(List<Double> y) {
                            this.y = y;
                        }
                    }
                }
            }

            /**
             * The last of the five parts; its k list, keyframes and easing classes follow the
             * OpacityBean and RotationBean pattern.
             */
            public static class ScaleBean {
                private int a;
                private int ix;
                private List<KeyframeBean> k;

                public int getA() {
                    return a;
                }

                public int getIx() {
                    return ix;
                }

                public List<KeyframeBean> getK() {
                    return k;
                }

                public void setA(int a) {
                    this.a = a;
                }

                public void setIx(int ix) {
                    this.ix = ix;
                }

                public void setK(List<KeyframeBean> k) {
                    this.k = k;
                }

                /**
                 * Fields i and o use the Scale-specific easing classes declared below, not those
                 * of any other part.
                 */
                public static class KeyframeBean {
                    private EaseInBean i;
                    private EaseOutBean o;
                    private List<Integer> s;
                    private int t;

                    public EaseInBean getI() {
                        return i;
                    }

                    public EaseOutBean getO() {
                        return o;
                    }

                    public List<Integer> getS() {
                        return s;
                    }

                    public int getT() {
                        return t;
                    }

                    public void setI(EaseInBean i) {
                        this.i = i;
                    }

                    public void setO(EaseOutBean o) {
                        this.o = o;
                    }

                    public void setS(List<Integer> s) {
                        this.s = s;
                    }

                    public void setT(int t) {
                        this.t = t;
                    }

                    /**
                     * Double elements are boxed, so a null element throws NullPointerException if
                     * it is unboxed to double.
                     */
                    public static class EaseInBean {
                        private List<Double> x;
                        private List<Double> y;

                        public List<Double> getX() {
                            return x;
                        }

                        public List<Double> getY() {
                            return y;
                        }

                        public void setX(List<Double> x) {
                            this.x = x;
                        }

                        public void setY(List<Double> y) {
                            this.y = y;
                        }
                    }

                    /**
                     * Closes the chain of per-part easing classes; like the others it only stores
                     * and returns its two lists, with no default beyond null.
                     */
                    public static class EaseOutBean {
                        private List<Double> x;
                        private List<Double> y;

                        public List<Double> getX() {
                            return x;
                        }

                        public List<Double> getY() {
                            return y;
                        }

                        public void setX(List<Double> x) {
                            this.x = x;
                        }

                        public void setY(List<Double> y) {
                            this.y = y;
                        }
                    }
                }
            }
        }
    }
}
