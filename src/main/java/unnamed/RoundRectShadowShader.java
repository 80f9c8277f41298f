/*
 * Builds one Android RuntimeShader that paints a rounded rectangle with an inner glow and a
 * brightening edge line, then fills in its uniforms for each draw. The constructor compiles the
 * shader once. buildShader checks its inputs and refreshes the surface-color and effect-alpha
 * uniforms only when their cached values differ. It then either hands Menu styles to
 * ShaderBuilder.configureMenu or fills the common, edge and shadow uniform arrays itself. For
 * other styles those arrays are rebuilt only when the inputs differ from lastParams, so the
 * shader, the two caches and lastParams are state shared by every call.
 */
package unnamed;

import android.graphics.RuntimeShader;

/**
 * 生成圆角矩形填充、内腔光效和描边的 Shader。
 */
public final class RoundRectShadowShader {
    /**
     * Fixed at construction. Menu selects the ShaderBuilder path and a weight floor of 2. Every
     * other value uses this class's own uniform arrays, and Button gets its own glow constants.
     */
    public final WidgetStyle style;
    /**
     * A single compiled shader reused by every buildShader call; its uniforms are overwritten in
     * place, so all holders see whatever the latest call set.
     */
    public final RuntimeShader shader;
    /**
     * Key of the surface color last written, compared in buildShader so repeated calls skip the
     * upload.
     */
    public long cachedKey;
    /**
     * Last effect alpha written. It starts as NaN because Float.compare(NaN, 1f) is nonzero, which
     * forces the first buildShader call to upload it.
     */
    public float cachedAlpha;
    /**
     * Inputs of the last non-Menu upload. It is null until that first upload, and any differing
     * field rebuilds all three uniform arrays.
     */
    public ShaderParams lastParams;

    /**
     * Compiles the shader once; ShaderUtils.prepare() runs before createShader, and the caches are
     * seeded so the first buildShader call writes the effect alpha.
     */
    public RoundRectShadowShader(final WidgetStyle style) {
        this.style = style;
        ShaderUtils.prepare();
        // Helper AGSL code whose signed distance functions are negative inside and are chosen by
        // weight. At or below 1.005 it uses a capsule; between 1.005 and 2 it uses a smoothstep
        // blend of a capsule and an n=2 rounded rect; from 2 up it uses a rounded rect whose
        // corners use an Lp norm with exponent weight, with a fast path at exactly 4. lpNorm
        // divides by the larger component before raising powers, and powFast clamps to 1e-8 to
        // avoid log2(0). sdCapsule swaps axes for tall shapes and scales its junction smoothing by
        // radius*0.0125, which is 1 at radius 80.
        final String fillSrc =
                """

                    float lum(float3 color) {
                        return dot(color, float3(0.3, 0.59, 0.11));
                    }

                    float3 luminosity(float3 source, float3 destination) {
                        float destinationLum = lum(destination);
                        float sourceLum = lum(source);
                        float3 color = destination + (sourceLum - destinationLum);
                        float minColor = min(min(color.x, color.y), color.z);
                        float maxColor = max(max(color.x, color.y), color.z);
                        if (minColor < 0.0) {
                            return sourceLum + ((color - sourceLum) * sourceLum) / (sourceLum - minColor);
                        } else if (maxColor > 1.0) {
                            return sourceLum + ((color - sourceLum) * (1.0 - sourceLum)) / (maxColor - sourceLum);
                        }
                        return color;
                    }

                    float overlay(float source, float destination) {
                        return destination < 0.5
                            ? 2.0 * source * destination
                            : 1.0 - 2.0 * (1.0 - source) * (1.0 - destination);
                    }

                    float3 overlay(float3 source, float3 destination) {
                        return float3(
                            overlay(source.x, destination.x),
                            overlay(source.y, destination.y),
                            overlay(source.z, destination.z)
                        );
                    }

                    half4 couiMaterial(half4 inColor, float4 mixColor, float4 blendColor) {
                        float3 luminosityColor = luminosity(mixColor.rgb, inColor.rgb);
                        inColor.rgb = mix(inColor.rgb, luminosityColor, mixColor.a);
                        float3 overlayColor = overlay(blendColor.rgb, inColor.rgb);
                        inColor.rgb = mix(inColor.rgb, overlayColor, blendColor.a);
                        return inColor;
                    }

                        float colorDodge(float s, float d) {
                            return d / (1.0 - s + 0.00000001);
                        }

                        float3 colorDodge(float3 s, float3 d) {
                            return float3(colorDodge(s.x, d.x), colorDodge(s.y, d.y), colorDodge(s.z, d.z));
                        }

                        // Shade Light 的面板混色在前, 普通有描边卡片混色在后; 参数来自 PJZ110 SystemUI。
                        half4 lightEdgeReferenceColor(half4 color) {
                            color = couiMaterial(color,
                                float4(0.0, 0.0, 0.0, 146.0 / 255.0),
                                float4(float3(153.0 / 255.0), 102.0 / 255.0));
                            color.rgb = mix(color.rgb, luminosity(float3(64.0 / 255.0), color.rgb), 25.0 / 255.0);
                            color.rgb = mix(color.rgb, colorDodge(float3(115.0 / 255.0), color.rgb), 77.0 / 255.0);
                            return color;
                        }

                        half4 couiEdgeColor(half4 rawColor, float3 lineColor, bool limitHighlights) {
                            float gray = clamp(dot(float3(0.2126, 0.7152, 0.0722), rawColor.rgb)*1.2,0.0,1.0);
                            float edgeImprove = (1.0 - gray);
                            edgeImprove *= edgeImprove;
                            edgeImprove *= edgeImprove;
                            edgeImprove *= 0.1;
                            half4 color = clamp(rawColor + half4(float3(edgeImprove), 0.0), 0.0, 1.0);
                            color.rgb = mix(2.0 * color.rgb * lineColor, 1.0 - 2.0 * (1.0 - color.rgb) * (1.0 - lineColor), step(lineColor, float3(0.5)));
                            // 等比例收回过亮描边，避免逐通道截断后变成白边。
                            if (limitHighlights) {
                                float peak = max(max(color.r, color.g), color.b);
                                color.rgb /= max(1.0, peak);
                            }
                            return color;
                        }

                        uniform float uUseLightEdgeColor;
                        uniform float uNativeWhiteEdge;
                        uniform float uContourGlowEnabled;
                        uniform float u_commonArray[8];
                        uniform float u_shadowArray[16];
                        uniform float u_edgeArray[16];

                       const float EPS = 1e-6;
                       const float EFFECT_PARAM_THRESHOLD = 0.001;

                       struct CommonDataRect{
                            vec2 halfResolution;
                            vec2 pos;
                            vec2 halfSize;
                            float coner;
                            float weight;
                        };

                        float random(vec2 p){
                            return fract(sin(dot(p.yx,vec2(79.1214,78.233)))*43760.5453);
                        }

                        float softLight(float A,float B){
                            float l=B-(1.-2.*A)*B*(1.-B);
                            float h=B+(2.*A-1.)*(sqrt(B)-B);
                            return mix(l,h,step(.5,A));
                        }

                        const float kAbs = 1.0;
                        const float kMax = 26.6;
                        const float junctionXBand = 70.0;
                        const float junctionYBand = 60.0;

                        float smoothAbs(float x, float k) {
                            return sqrt(x * x + k * k);
                        }

                        float smoothMaxSqrt(float a, float b, float k) {
                            float d = a - b;
                            return 0.5 * (a + b + sqrt(d * d + k * k));
                        }

                        float sdCapsule(vec2 pLocal, vec2 halfSize) {
                            bool isVertical = halfSize.x < halfSize.y;
                            vec2 hs = isVertical ? halfSize.yx : halfSize;
                            vec2 pl = isVertical ? pLocal.yx : pLocal;

                            vec2 q = vec2(smoothAbs(pl.x, kAbs), smoothAbs(pl.y, kAbs));
                            float r = hs.y;
                            float a = max(hs.x - r, 0.0);

                            float scale = r * 0.0125;
                            float kMaxEff = kMax * scale;
                            float xBandEff = junctionXBand * scale;
                            float yBandEff = junctionYBand * scale;

                            float s = q.x - a;
                            float xHard = max(s, 0.0);
                            float xSoft = (kMaxEff > 0.0) ? smoothMaxSqrt(s, 0.0, kMaxEff) : xHard;
                            float wx = 1.0 - smoothstep(0.0, max(xBandEff, 1e-3), abs(s));
                            float wy = smoothstep(r - max(yBandEff, 1e-3), r, q.y);
                            float w = clamp(wx * wy, 0.0, 1.0);
                            float x = mix(xHard, xSoft, w);
                            return length(vec2(x, q.y)) - r;
                        }

                        float powFast(float x, float n) {
                            // 保护极小值，防止 log2(0)
                            x = max(x, 1e-8);
                            return exp2(log2(x) * n);
                        }

                        float lpNorm(vec2 v, float n) {
                            v = abs(v);
                            float m = max(v.x, v.y);
                            if (m < 1e-8) return 0.0;
                            vec2 u = v / m;
                            float s = powFast(u.x, n) + powFast(u.y, n);
                            return m * exp2(log2(max(s, EPS)) / n);
                        }

                        float lpNorm4(vec2 v) {
                            v = abs(v);
                            vec2 v2 = v * v;
                            vec2 v4 = v2 * v2;
                            return sqrt(sqrt(max(v4.x + v4.y, 0.0)));
                        }

                        float sdRoundRect(vec2 p, vec2 halfSize, float r, float n) {
                            vec2 q = abs(p) - halfSize + vec2(r);
                            float nClamped = max(n, 2.0);
                            float dCorner = (abs(nClamped - 4.0) < 1e-3) ? lpNorm4(max(q, 0.0)) : lpNorm(max(q, 0.0), nClamped);
                            if (q.x > 0.0 && q.y > 0.0) return dCorner - r;
                            else return max(q.x, q.y) - r;
                        }


                        float smoothSDF_D(vec2 p, vec2 b, float corner, float weight){
                            float rectSdf = 0.0;

                            if (weight  < 2.0) {
                                if(weight  > 1.005){
                                    float t = smoothstep(2.0, 1.0, weight);
                                    float d_G2 = sdRoundRect( p, b, corner, 2.0);

                                    float d_Capsule = sdCapsule( p, b);
                                    rectSdf = mix(d_G2, d_Capsule, t);
                                }
                                else
                                {
                                    rectSdf = sdCapsule( p, b);
                                }
                            } else {
                                rectSdf = sdRoundRect( p, b, corner, weight);
                            }
                            return rectSdf;
                        }

                        // ShadowEdge NEW_G2：直边到圆角区的 AA 宽度，不改既有菜单/FAB 的裁剪契约。
                        float shadowEdgeCoverage(CommonDataRect rectData, float d) {
                            vec2 q = abs(rectData.pos) - rectData.halfSize + vec2(rectData.coner);
                            float zone = min(q.x, q.y);
                            float transitionPixels = 4.0;
                            if (rectData.weight < 2.0) {
                                bool vertical = rectData.halfSize.x < rectData.halfSize.y;
                                vec2 hs = vertical ? rectData.halfSize.yx : rectData.halfSize;
                                vec2 p = vertical ? rectData.pos.yx : rectData.pos;
                                float zoneCap = abs(p.x) - max(hs.x - hs.y, 0.0);
                                transitionPixels = max(4.0, hs.y * 0.0125 * 70.0);
                                zone = rectData.weight > 1.005
                                    ? mix(zone, zoneCap, smoothstep(2.0, 1.0, rectData.weight)) : zoneCap;
                            }
                            float factor = smoothstep(-transitionPixels - 2.0, -transitionPixels * 0.2, zone);
                            float aa = mix(EPS, 1.0, factor);
                            return 1.0 - smoothstep(-aa, aa, d);
                        }

                        float4 blendMenuInnerGlow(CommonDataRect rectData, float4 color, float d, float2 fragCoord) {
                            float3 uFadeColor = float3(u_shadowArray[0], u_shadowArray[1], u_shadowArray[2]);
                            float3 uFadeAlpha = float3(u_shadowArray[3], u_shadowArray[4], u_shadowArray[5]);
                            float uFadeIn = u_shadowArray[6];
                            float2 uFadeOffset = float2(u_shadowArray[7], u_shadowArray[8]);
                            float2 uFadeScale = float2(u_shadowArray[9], u_shadowArray[10]);
                            float uFadeInPara1 =  u_shadowArray[11];
                            float uFadeInPara2 =  u_shadowArray[12];
                            float uFadeOut = u_shadowArray[13];
                            float uFadeOutPara1 =  u_shadowArray[14];
                            float uFadeOutPara2 = u_shadowArray[15];
                            float preCalcMinC = min(rectData.halfSize.x,rectData.halfSize.y);
                            float2 fadeConer;
                            fadeConer.y = min(preCalcMinC, max(uFadeOut*1.2, rectData.coner));

                            float fadeAlpha = 0.0;
                            if(any(greaterThan(uFadeAlpha.xy, float2(EFFECT_PARAM_THRESHOLD)))) {
                                float2 pos_new = (rectData.pos-uFadeOffset);
                                float fadeLine = uFadeIn*-1.0;
                                float fadeSdf = fadeLine;
                                float2 halfSizeFade = rectData.halfSize*uFadeScale;
                                fadeConer.x = min(min(halfSizeFade.x, halfSizeFade.y),max(uFadeIn*1.2,rectData.coner));
                                if(rectData.weight<2.0 || any(greaterThan(abs(pos_new), halfSizeFade - float2(fadeConer.x)))) {
                                    fadeSdf = smoothSDF_D(pos_new, halfSizeFade, fadeConer.x, rectData.weight);
                                    float alpha = smoothstep(fadeLine,0.0,fadeSdf);
                                    if(uFadeInPara2>EFFECT_PARAM_THRESHOLD) {
                                        alpha = pow(alpha, uFadeInPara1)*uFadeInPara2+(1.0-uFadeInPara2)*alpha;
                                    }
                                    alpha = alpha*(uFadeAlpha.x-uFadeAlpha.y) + uFadeAlpha.y;
                                    fadeAlpha = alpha;
                                } else {
                                    fadeAlpha = uFadeAlpha.y;
                                }
                            }

                            if(uFadeAlpha.z>EFFECT_PARAM_THRESHOLD) {
                                float fadeLine =  uFadeOut *-1.0;
                                float fadeSdf = fadeLine;
                                if(rectData.weight<2.0 || any(greaterThan(abs(rectData.pos), rectData.halfSize - float2(fadeConer.y)))) {
                                    if(abs(fadeConer.y - rectData.coner) < EFFECT_PARAM_THRESHOLD) {
                                        fadeSdf = d;
                                    } else {
                                        fadeSdf = smoothSDF_D(rectData.pos, rectData.halfSize, fadeConer.y, rectData.weight);
                                    }
                                    float alpha = smoothstep(fadeLine,0.0,fadeSdf);
                                    if(uFadeOutPara2>EFFECT_PARAM_THRESHOLD) {
                                        alpha = pow(alpha, uFadeOutPara1)*uFadeOutPara2+(1.0-uFadeOutPara2)*alpha;
                                    }
                                    alpha *= uFadeAlpha.z;
                                    fadeAlpha = mix(fadeAlpha, 1.0,alpha);
                                }
                            }

                            float2 uv_pos=fragCoord.xy*0.013;
                            float n=clamp((random(uv_pos)-.5)*0.01+.5,0.,1.);
                            fadeAlpha=clamp(softLight(n,fadeAlpha),0.0,1.0);
                            float4 fadeColor = float4(uFadeColor, fadeAlpha);
                            fadeColor.rgb *= fadeColor.a;
                            float4 reColor = float4(0.0);
                            reColor.rgb = color.rgb*(1.0-fadeColor.a)+fadeColor.rgb;
                            reColor.a = color.a*(1.0-fadeColor.a)+fadeColor.a;
                            return reColor;
                        }

                        float getDis(float2 pos,float2 halfsize) {
                            float2 rect=abs(pos-halfsize);
                            return rect.x+rect.y;
                        }

                        half4 blendEdge(CommonDataRect rectData, half4 color, half4 rawColor, float d, float mix_c) {
                            float3 uRectLineColor = float3(u_edgeArray[0], u_edgeArray[1], u_edgeArray[2]);
                            float2 uRectLineNear = float2(u_edgeArray[3], u_edgeArray[4]);
                            float2 uRectLineFar = float2(u_edgeArray[5], u_edgeArray[6]);
                            float2 uRectLineAlpha = float2(u_edgeArray[7], u_edgeArray[8]);
                            half4 uRectLineFade = half4(u_edgeArray[9], u_edgeArray[10], u_edgeArray[11], u_edgeArray[12]);
                            float uAngle = u_edgeArray[13];
                            float uRectLinePara1 = u_edgeArray[14];
                            float uRectLinePara2 = u_edgeArray[15];
                            float2 rectLineNear=uRectLineNear;
                            float2 rectLineFar=uRectLineFar;
                            half4 rectLineFade=uRectLineFade;
                            if(d<-max(rectLineNear.y,rectLineFar.y)) {
                                return color;
                            }
                            float distanceAll = (rectData.halfSize.x+rectData.halfSize.y)*2.0;
                            float2 halfSize = rectData.halfSize;
                            float ratio = mod(uAngle+rectData.halfSize.x/distanceAll*0.5+0.5,1.0);
                            float2 dir_pos= normalize(rectData.pos);
                            float2 dirAbs_pos = abs(dir_pos);
                            float2 pos_n = min(float2(dirAbs_pos.xy*halfSize.yx/max(float2(.001),dirAbs_pos.yx)),halfSize)*sign(dir_pos);
                            float2 halfSize_symobol = float2(-halfSize.y,halfSize.x);
                            float flag = mix(-1.0,1.0, step(ratio,0.5))*dot(halfSize_symobol,pos_n);
                            float dis_point = distanceAll*min(ratio,1.0-ratio)*2.0;
                            float dis_pos = getDis(pos_n,halfSize);
                            float distance_near = mix(dis_point+dis_pos,abs(dis_point-dis_pos),step(0.,flag));
                            distance_near=min(2.*distanceAll-distance_near,distance_near);
                            float lineNearAlpha = uRectLineAlpha.x*smoothstep(rectLineFade.y*distanceAll, rectLineFade.x*distanceAll, distance_near);
                            float lineFarAlpha = uRectLineAlpha.y*smoothstep(rectLineFade.w*distanceAll, rectLineFade.z*distanceAll, distanceAll-distance_near);

                            float lineNearSdf=smoothstep(-rectLineNear.y,-rectLineNear.x,d);
                            float lineFarSdf=smoothstep(-rectLineFar.y,-rectLineFar.x,d);

                            if(uRectLinePara2 > EPS) {
                                lineNearSdf = pow(lineNearSdf, uRectLinePara1)*uRectLinePara2+(1.0-uRectLinePara2)*lineNearSdf;
                                lineFarSdf = pow(lineFarSdf, uRectLinePara1)*uRectLinePara2+(1.0-uRectLinePara2)*lineFarSdf;
                            }

                            lineNearAlpha*=lineNearSdf;
                            lineFarAlpha*=lineFarSdf;

                            float lineAlpha = clamp(lineNearAlpha+lineFarAlpha,0.,1.);

                            if (uNativeWhiteEdge > 0.5) {
                                // ShadowEdge Drawable 输出预乘白光；这里没有后景感知提亮。
                                half4 edge = half4(uRectLineColor * lineAlpha, lineAlpha);
                                return color * (1.0 - lineAlpha) + edge;
                            }

                            return mix(color, couiEdgeColor(rawColor, uRectLineColor, uUseLightEdgeColor > 0.5), lineAlpha*mix_c);
                        }


                """;
        // main flips y about the full height, 2*u_commonArray[1], centers the position on the
        // rectangle, computes d and premultiplies uSurfaceColor. With uNativeShadowEdge set, it
        // returns transparent where coverage is below 0.001; the coverage AA width shrinks toward
        // EPS along straight sides and grows to 1 in corners. Otherwise the edge fades toward the
        // horizontal ends: halfSize.x 100 and radius 40 give fadeStart 60 and half strength at |x|
        // 80. The brightening becomes white SrcOver coverage, so surface 0.2 and result 0.6 give
        // light 0.5 and output 0.6.
        final String mainSrc =
                """
                    uniform float4 uSurfaceColor;
                    uniform float uEffectAlpha;
                    uniform float uNativeShadowEdge;

                    half4 main(float2 fragCoord) {
                        float2 coords = float2(fragCoord.x, u_commonArray[1]*2.0-fragCoord.y);
                        CommonDataRect rectData;
                        rectData.halfResolution = float2(u_commonArray[0], u_commonArray[1]);
                        rectData.pos = coords - float2(u_commonArray[2], u_commonArray[3]) - rectData.halfResolution;
                        rectData.halfSize = float2(u_commonArray[4], u_commonArray[5]);
                        rectData.coner = u_commonArray[6];
                        rectData.weight = u_commonArray[7];
                        float d = smoothSDF_D(rectData.pos, rectData.halfSize, rectData.coner, rectData.weight);
                        half4 surface = half4(uSurfaceColor.rgb * uSurfaceColor.a, uSurfaceColor.a);
                        if (uNativeShadowEdge > 0.5) {
                            float coverage = shadowEdgeCoverage(rectData, d);
                            if (coverage < EFFECT_PARAM_THRESHOLD) return half4(0.0);
                            half4 color = half4(blendMenuInnerGlow(rectData, surface, d, fragCoord));
                            if (dot(rectData.pos, rectData.pos) >= EPS) {
                                color = blendEdge(rectData, color, half4(1.0), d, 1.0);
                            }
                            return mix(surface, color, uEffectAlpha) * coverage;
                        }
                        half4 color = half4(blendMenuInnerGlow(rectData, surface, d, fragCoord));
                        // 小尺寸窗口中心可能进入描边带, 此处没有周长方向, 避免原公式 normalize(0)。
                        if (dot(rectData.pos, rectData.pos) >= EPS) {
                            // 直边保留菜单原有描边分布, 仅在最外侧圆角段淡出, 不从中心重复衰减。
                            // 零圆角也保留一个像素的淡出带, 避免 smoothstep 的两端重合。
                            float fadeStart = max(rectData.halfSize.x - max(rectData.coner, 1.0), rectData.halfSize.x * 0.5);
                            float lineFade = smoothstep(rectData.halfSize.x, fadeStart, abs(rectData.pos.x));
                            color = blendEdge(rectData, color, surface, d, lineFade);
                        }
                        // 将提亮量装入白光 SrcOver 覆盖率, 避免亮后景暗边或白色半透明表面的描边被限幅吃掉。
                        float3 light = max(color.rgb - surface.rgb, float3(0.0)) / max(float3(1.0) - surface.rgb, float3(EPS));
                        float coverage = clamp(max(max(light.r, light.g), light.b), 0.0, 1.0) * uEffectAlpha;
                        // shortcut: 独立白光不保留背景感知色彩, 有真实后景输入时应使用 CouiEdge。
                        return surface * (1.0 - coverage) + half4(coverage);
                    }
                """;
        // The two strings form one program, with fillSrc first because main calls the functions
        // and uniforms it declares.
        shader = ShaderUtils.createShader(fillSrc + mainSrc);
        // Seeds the surface-color key from ColorFactory.pack in the default color space;
        // buildShader later compares it with 0L.
        cachedKey = ColorFactory.pack(0f, 0f, 0f, 0f, DefaultValues.colorSpace);
        cachedAlpha = Float.NaN;
    }

    /**
     * Returns the shared shader ready to draw, or null after ErrorReporter.fail when an input is
     * out of range and fail returns. packedSize carries width and height as float bits. Density
     * and outerStroke must be positive, the two alphas must be within 0..1, cornerRadius must be
     * non-negative, and all must be finite.
     */
    public final RuntimeShader buildShader(
            final long packedSize,
            final float density,
            final float cornerRadius,
            final float degree,
            final float innerAlpha,
            final float outerAlpha,
            final float outerStroke) {
        if (Float.isNaN(cornerRadius) || Float.isInfinite(cornerRadius) || cornerRadius < 0f) {
            ErrorReporter.fail("圆角半径必须为有限非负值");
            return null;
        }
        // With a floor of 2, Menu always reaches the rounded-rect SDF branch; other styles may go
        // down to 1, which reaches the capsule and blended branches.
        if (Float.isNaN(degree) || Float.isInfinite(degree) || degree < (style == WidgetStyle.Menu ? 2f : 1f)) {
            ErrorReporter.fail("圆角权重不符合所选轮廓预设");
            return null;
        }
        if (Float.isNaN(innerAlpha) || Float.isInfinite(innerAlpha) || innerAlpha < 0f || innerAlpha > 1f) {
            ErrorReporter.fail("内晕透明度必须为 0 到 1 的有限值");
            return null;
        }
        if (Float.isNaN(outerAlpha) || Float.isInfinite(outerAlpha) || outerAlpha < 0f || outerAlpha > 1f) {
            ErrorReporter.fail("描边透明度必须为 0 到 1 的有限值");
            return null;
        }
        if (Float.isNaN(1f) || Float.isInfinite(1f)) {
            ErrorReporter.fail("光效透明度必须为 0 到 1 的有限值");
            return null;
        }
        // Writes the surface color built from 0L only when the cached key differs, then records 0L
        // so later calls skip the write.
        if (!ShaderKeys.equal(cachedKey, 0L)) {
            ShaderUtils.setSurfaceColor(
                    shader,
                    ColorComponents.red(0L),
                    ColorComponents.green(0L),
                    ColorComponents.blue(0L),
                    ColorComponents.alpha(0L));
            cachedKey = 0L;
        }
        // Writes full effect alpha on the first call only; afterwards cachedAlpha stays 1 and this
        // is skipped.
        if (Float.compare(cachedAlpha, 1f) != 0) {
            ShaderUtils.setFullEffectAlpha(shader);
            cachedAlpha = 1f;
        }

        // Density and outerStroke are checked after the two uploads above, so a call rejected here
        // still leaves those uniforms and caches changed.
        if (Float.isNaN(density) || Float.isInfinite(density) || density <= 0f
                || Float.isNaN(outerStroke) || Float.isInfinite(outerStroke) || outerStroke <= 0f) {
            ErrorReporter.fail("Failed requirement.");
            return null;
        }
        // Fixed uniforms are written again on every call, before the style-specific values.
        ShaderUtils.applyFixedUniforms(shader);
        // Menu gets 0 for both flags. blendEdge then mixes toward couiEdgeColor of the surface,
        // which lifts dark pixels by up to 0.1*(1-gray)^4 and turns a channel into 2*c*line where
        // the line channel is above 0.5, with the highlight limit off. Other styles get 1, so the
        // edge is the line color times lineAlpha composited SrcOver.
        ShaderUtils.setUseLightEdgeColor(shader, style == WidgetStyle.Menu ? 0f : 1f);
        ShaderUtils.setNativeWhiteEdge(shader, style == WidgetStyle.Menu ? 0f : 1f);
        // Menu uniforms are rewritten by ShaderBuilder on every call; the caching below covers
        // only the other styles.
        if (style == WidgetStyle.Menu) {
            ShaderBuilder.configureMenu(shader, packedSize, density, cornerRadius, degree, innerAlpha, outerAlpha);
        } else {
            // packedSize 高 32 位为宽、低 32 位为高
            float w = Float.intBitsToFloat((int) (packedSize >> 32));
            // Width and height are floored at 1 so the half sizes and the unit-based divisions
            // below stay positive.
            if (w < 1f) w = 1f;
            float h = Float.intBitsToFloat((int) (packedSize & 0xffff_ffffL));
            if (h < 1f) h = 1f;
            ShaderParams last = lastParams;
            // Exact float comparison; a change in any one input rebuilds all three arrays, even if
            // it affects only one of them.
            if (last == null
                    || !SizePacking.equal(last.packedSize, packedSize)
                    || last.density != density
                    || last.cornerRadius != cornerRadius
                    || last.degree != degree
                    || last.innerAlpha != innerAlpha
                    || last.outerAlpha != outerAlpha
                    || last.outerStroke != outerStroke) {
                // Recorded before the uploads, so the next call compares against these inputs.
                lastParams = new ShaderParams(packedSize, density, cornerRadius, degree, innerAlpha, outerAlpha, outerStroke);
                // The corner radius is capped at half of SizePacking.minDimension(packedSize). If
                // that value is 80, a radius of 60 becomes 40.
                float halfMinDimension = SizePacking.minDimension(packedSize) / 2f;
                // Half resolution and half size are both (w/2, h/2) with zero offset, so the
                // outline fills the whole drawing area; the last slot passes degree as the SDF
                // weight.
                ShaderUtils.setCommonArray(shader, new float[]{
                        w / 2f, h / 2f, 0f, 0f,
                        w / 2f, h / 2f, !(cornerRadius > halfMinDimension) ? cornerRadius : halfMinDimension, degree,
                });
                // Only Button takes the first value of each pair below; every other non-Menu style
                // takes the second.
                final boolean isMediumButton = style == WidgetStyle.Button;
                // The last two arguments give width and height in units of 0.34*density, the same
                // unit used for the shadow array. blendEdge measures distance_near along the
                // outline from a point set by uAngle, and the near band stays at full strength up
                // to start*(w+h), fading to zero at (start+end)*(w+h).
                final FadeRange gL0 = ShaderBuilder.fadeRange(
                        isMediumButton ? 0.2f : 0.18f,
                        isMediumButton ? 0.4f : 0.35f,
                        isMediumButton ? 400f : 600f,
                        isMediumButton ? 100f : 200f,
                        Math.max(1f, w) / (0.34f * Math.max(1f, density)),
                        Math.max(1f, h) / (0.34f * Math.max(1f, density)));
                // The same size inputs feed the far band, which blendEdge fades by (w+h) minus
                // distance_near instead, so it peaks away from the near band's strongest point.
                final FadeRange gL1 = ShaderBuilder.fadeRange(
                        isMediumButton ? 0.15f : 0.25f,
                        isMediumButton ? 0.35f : 0.25f,
                        isMediumButton ? 400f : 600f,
                        isMediumButton ? 100f : 200f,
                        Math.max(1f, w) / (0.34f * Math.max(1f, density)),
                        Math.max(1f, h) / (0.34f * Math.max(1f, density)));
                // Band widths before scaling: non-Button pairs sum to 10 and 4, Button pairs to 8
                // and 5.
                final float[] g0Input = new float[]{isMediumButton ? 2f : 2f, isMediumButton ? 6f : 8f};
                final float[] g1Input = new float[]{isMediumButton ? 2f : 2f, isMediumButton ? 3f : 2f};
                // maxInput is the larger sum, 10 or 8, kept above 0.0001 so the division below is
                // defined.
                float maxInput = Math.max(g0Input[0] + g0Input[1], g1Input[0] + g1Input[1]);
                if (maxInput < 0.0001f) {
                    maxInput = 0.0001f;
                }
                final float glowDp;
                if (Math.abs(outerStroke) <= 3.4028235E38f && outerStroke > 0f) {
                    glowDp = outerStroke;
                } else {
                    glowDp = maxInput;
                }
                // Scales the widths so the larger band spans outerStroke, with each value floored
                // at 2. For example, outerStroke 5 on a non-Button style gives scale 0.5, so g0
                // becomes 2 and 4 and g1 becomes 2 and 2.
                final float glowScale = glowDp / maxInput;
                float g0Near = Math.max((float) g0Input[0] * glowScale, 2f);
                float g0Far = Math.max((float) g0Input[1] * glowScale, 2f);
                float g1Near = Math.max((float) g1Input[0] * glowScale, 2f);
                float g1Far = Math.max((float) g1Input[1] * glowScale, 2f);
                // The range ends are read as Number and converted to float for the edge array.
                final float gL0Start = ((Number) gL0.start).floatValue();
                final float gL0End = ((Number) gL0.end).floatValue();
                final float gL1Start = ((Number) gL1.start).floatValue();
                final float gL1End = ((Number) gL1.end).floatValue();
                // Each band is stored as a start and an end distance inside the outline. blendEdge
                // ramps smoothstep(-end, -start, d) to 1 within start pixels of the edge and
                // returns the color unchanged deeper than the larger end. It then shapes both
                // bands as pow(s, 4)*0.8 + 0.2*s, so the example above gives a near band of
                // smoothstep(-6, -2, d).
                ShaderUtils.setEdgeArray(shader, new float[]{
                        1.0f, 1.0f, 1.0f,  // uRectLineColor
                        g0Near,            // uRectLineNear.x
                        g0Far + g0Near,    // uRectLineNear.y
                        g1Near,            // uRectLineFar.x
                        g1Far + g1Near,    // uRectLineFar.y
                        outerAlpha * 0.7f, // uRectLineAlpha.x
                        outerAlpha * (isMediumButton ? 1.0f : 0.6f), // uRectLineAlpha.y
                        gL0Start,            // uRectLineFade.x
                        gL0End + gL0Start,   // uRectLineFade.y
                        gL1Start,            // uRectLineFade.z
                        gL1End + gL1Start,   // uRectLineFade.w
                        0.0f,              // uAngle
                        4.0f,              // uRectLinePara1（pow 指数）
                        0.8f,              // uRectLinePara2（混合系数）
                });
                // u_shadowArray 索引：0-2=uFadeColor, 3-5=uFadeAlpha, 6=uFadeIn, 7-8=uFadeOffset,
                //                     9-10=uFadeScale, 11-12=uFadeInPara, 13=uFadeOut, 14-15=uFadeOutPara
                float unit = 0.34f * Math.max(1f, density);
                // sx and sy are the size in units, so uFadeScale = 1 + 120/sx widens the half
                // width by about 60 units and the half height by about 7.5. At density 3 the unit
                // is 1.02, so the glow outline sits about 61 pixels wider on each side.
                float sx = Math.max(1f, w) / unit;
                float sy = Math.max(1f, h) / unit;
                // blendMenuInnerGlow ramps the shifted, scaled outline's distance from 0 at
                // uFadeIn inside to 1 at its edge, shapes it as pow(a,4)*0.9 + 0.1*a, and maps it
                // between 0 and innerAlpha; this pass runs only when innerAlpha exceeds 0.001.
                // With uFadeAlpha.z at 0 the fade-out pass is skipped. A hash of fragCoord*0.013
                // yields a value within 0.005 of 0.5 that softLight applies as slight dither
                // before premultiplied SrcOver.
                ShaderUtils.setShadowArray(shader, new float[]{
                        1.0f, 1.0f, 1.0f,     // uFadeColor（中性白）
                        innerAlpha, 0f, 0f,             // uFadeAlpha
                        120f * unit,          // uFadeIn
                        0f, 20f * unit,       // uFadeOffset
                        1.0f + 119.999985f / sx, 1.0f + 14.999998f / sy, // uFadeScale
                        4f, 0.9f,             // uFadeInPara
                        20f * unit,           // uFadeOut
                        4f, 0.7f,              // uFadeOutPara
                });
            }
        }
        // Returns the same instance every time; for non-Menu styles with unchanged inputs, its
        // arrays still hold what an earlier call uploaded.
        return shader;
    }
}
