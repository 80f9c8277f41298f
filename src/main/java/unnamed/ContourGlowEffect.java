/*
 * Builds an Android RuntimeShader that restyles drawn content with a material color blend and,
 * when enabled, paints an inner glow and a contour line along a rounded-rectangle outline. The
 * constructor checks the corner and alpha arguments, keeps them in public fields, and writes only
 * uMixColor, uBlendColor, uUseLightEdgeColor and uContourGlowEnabled. Per pixel, main samples the
 * content shader, applies couiMaterial, and returns there when the glow flag is off. Otherwise it
 * builds a rect from u_commonArray, takes its signed distance, and feeds that distance to
 * blendMenuInnerGlow (u_shadowArray) and then to blendEdge (u_edgeArray).
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;

public final class ContourGlowEffect {
    /**
     * Inside the AGSL source, smoothSDF_D picks the outline shape from weight: 2 or more uses
     * sdRoundRect with a superellipse corner of exponent weight (exactly 4 takes the cheaper
     * lpNorm4 path), 1.005 or less uses sdCapsule, and values between blend the two with t =
     * smoothstep(2, 1, weight). Negative distances are inside. Example: sdRoundRect(p=(10,0),
     * halfSize=(20,10), r=5) gives q=(-5,-5), which is not a corner pixel, so the result is
     * max(-5,-5)-5 = -10, that is 10 px inside the edge. lpNorm divides by the larger component
     * before powFast so the powers stay in range, and powFast clamps to 1e-8 to keep log2 finite.
     */
    private static final String SHADER_SOURCE = "\n" +
"    float lum(float3 color) {\n" +
"        return dot(color, float3(0.3, 0.59, 0.11));\n" +
"    }\n" +
"\n" +
"    float3 luminosity(float3 source, float3 destination) {\n" +
"        float destinationLum = lum(destination);\n" +
"        float sourceLum = lum(source);\n" +
"        float3 color = destination + (sourceLum - destinationLum);\n" +
"        float minColor = min(min(color.x, color.y), color.z);\n" +
"        float maxColor = max(max(color.x, color.y), color.z);\n" +
"        if (minColor < 0.0) {\n" +
"            return sourceLum + ((color - sourceLum) * sourceLum) / (sourceLum - minColor);\n" +
"        } else if (maxColor > 1.0) {\n" +
"            return sourceLum + ((color - sourceLum) * (1.0 - sourceLum)) / (maxColor - sourceLum);\n" +
"        }\n" +
"        return color;\n" +
"    }\n" +
"\n" +
"    float overlay(float source, float destination) {\n" +
"        return destination < 0.5\n" +
"            ? 2.0 * source * destination\n" +
"            : 1.0 - 2.0 * (1.0 - source) * (1.0 - destination);\n" +
"    }\n" +
"\n" +
"    float3 overlay(float3 source, float3 destination) {\n" +
"        return float3(\n" +
"            overlay(source.x, destination.x),\n" +
"            overlay(source.y, destination.y),\n" +
"            overlay(source.z, destination.z)\n" +
"        );\n" +
"    }\n" +
"\n" +
"    half4 couiMaterial(half4 inColor, float4 mixColor, float4 blendColor) {\n" +
"        float3 luminosityColor = luminosity(mixColor.rgb, inColor.rgb);\n" +
"        inColor.rgb = mix(inColor.rgb, luminosityColor, mixColor.a);\n" +
"        float3 overlayColor = overlay(blendColor.rgb, inColor.rgb);\n" +
"        inColor.rgb = mix(inColor.rgb, overlayColor, blendColor.a);\n" +
"        return inColor;\n" +
"    }\n" +
"\n" +
"        float colorDodge(float s, float d) {\n" +
"            return d / (1.0 - s + 0.00000001);\n" +
"        }\n" +
"\n" +
"        float3 colorDodge(float3 s, float3 d) {\n" +
"            return float3(colorDodge(s.x, d.x), colorDodge(s.y, d.y), colorDodge(s.z, d.z));\n" +
"        }\n" +
"\n" +
"        // Shade Light 的面板混色在前, 普通有描边卡片混色在后; 参数来自 PJZ110 SystemUI。\n" +
"        half4 lightEdgeReferenceColor(half4 color) {\n" +
"            color = couiMaterial(color,\n" +
"                float4(0.0, 0.0, 0.0, 146.0 / 255.0),\n" +
"                float4(float3(153.0 / 255.0), 102.0 / 255.0));\n" +
"            color.rgb = mix(color.rgb, luminosity(float3(64.0 / 255.0), color.rgb), 25.0 / 255.0);\n" +
"            color.rgb = mix(color.rgb, colorDodge(float3(115.0 / 255.0), color.rgb), 77.0 / 255.0);\n" +
"            return color;\n" +
"        }\n" +
"\n" +
"        half4 couiEdgeColor(half4 rawColor, float3 lineColor, bool limitHighlights) {\n" +
"            float gray = clamp(dot(float3(0.2126, 0.7152, 0.0722), rawColor.rgb)*1.2,0.0,1.0);\n" +
"            float edgeImprove = (1.0 - gray);\n" +
"            edgeImprove *= edgeImprove;\n" +
"            edgeImprove *= edgeImprove;\n" +
"            edgeImprove *= 0.1;\n" +
"            half4 color = clamp(rawColor + half4(float3(edgeImprove), 0.0), 0.0, 1.0);\n" +
"            color.rgb = mix(2.0 * color.rgb * lineColor, 1.0 - 2.0 * (1.0 - color.rgb) * (1.0 - lineColor), step(lineColor, float3(0.5)));\n" +
"            // 等比例收回过亮描边，避免逐通道截断后变成白边。\n" +
"            if (limitHighlights) {\n" +
"                float peak = max(max(color.r, color.g), color.b);\n" +
"                color.rgb /= max(1.0, peak);\n" +
"            }\n" +
"            return color;\n" +
"        }\n" +
"\n" +
"        uniform float uUseLightEdgeColor;\n" +
"        uniform float uNativeWhiteEdge;\n" +
"        uniform float uContourGlowEnabled;\n" +
"        uniform float u_commonArray[8];\n" +
"        uniform float u_shadowArray[16];\n" +
"        uniform float u_edgeArray[16];\n" +
"\n" +
"       const float EPS = 1e-6;\n" +
"       const float EFFECT_PARAM_THRESHOLD = 0.001;\n" +
"\n" +
"       struct CommonDataRect{\n" +
"            vec2 halfResolution;\n" +
"            vec2 pos;\n" +
"            vec2 halfSize;\n" +
"            float coner;\n" +
"            float weight;\n" +
"        };\n" +
"\n" +
"        float random(vec2 p){\n" +
"            return fract(sin(dot(p.yx,vec2(79.1214,78.233)))*43760.5453);\n" +
"        }\n" +
"\n" +
"        float softLight(float A,float B){\n" +
"            float l=B-(1.-2.*A)*B*(1.-B);\n" +
"            float h=B+(2.*A-1.)*(sqrt(B)-B);\n" +
"            return mix(l,h,step(.5,A));\n" +
"        }\n" +
"\n" +
"        const float kAbs = 1.0;\n" +
"        const float kMax = 26.6;\n" +
"        const float junctionXBand = 70.0;\n" +
"        const float junctionYBand = 60.0;\n" +
"\n" +
"        float smoothAbs(float x, float k) {\n" +
"            return sqrt(x * x + k * k);\n" +
"        }\n" +
"\n" +
"        float smoothMaxSqrt(float a, float b, float k) {\n" +
"            float d = a - b;\n" +
"            return 0.5 * (a + b + sqrt(d * d + k * k));\n" +
"        }\n" +
"\n" +
"        float sdCapsule(vec2 pLocal, vec2 halfSize) {\n" +
"            bool isVertical = halfSize.x < halfSize.y;\n" +
"            vec2 hs = isVertical ? halfSize.yx : halfSize;\n" +
"            vec2 pl = isVertical ? pLocal.yx : pLocal;\n" +
"\n" +
"            vec2 q = vec2(smoothAbs(pl.x, kAbs), smoothAbs(pl.y, kAbs));\n" +
"            float r = hs.y;\n" +
"            float a = max(hs.x - r, 0.0);\n" +
"\n" +
"            float scale = r * 0.0125;\n" +
"            float kMaxEff = kMax * scale;\n" +
"            float xBandEff = junctionXBand * scale;\n" +
"            float yBandEff = junctionYBand * scale;\n" +
"\n" +
"            float s = q.x - a;\n" +
"            float xHard = max(s, 0.0);\n" +
"            float xSoft = (kMaxEff > 0.0) ? smoothMaxSqrt(s, 0.0, kMaxEff) : xHard;\n" +
"            float wx = 1.0 - smoothstep(0.0, max(xBandEff, 1e-3), abs(s));\n" +
"            float wy = smoothstep(r - max(yBandEff, 1e-3), r, q.y);\n" +
"            float w = clamp(wx * wy, 0.0, 1.0);\n" +
"            float x = mix(xHard, xSoft, w);\n" +
"            return length(vec2(x, q.y)) - r;\n" +
"        }\n" +
"\n" +
"        float powFast(float x, float n) {\n" +
"            // 保护极小值，防止 log2(0)\n" +
"            x = max(x, 1e-8);\n" +
"            return exp2(log2(x) * n);\n" +
"        }\n" +
"\n" +
"        float lpNorm(vec2 v, float n) {\n" +
"            v = abs(v);\n" +
"            float m = max(v.x, v.y);\n" +
"            if (m < 1e-8) return 0.0;\n" +
"            vec2 u = v / m;\n" +
"            float s = powFast(u.x, n) + powFast(u.y, n);\n" +
"            return m * exp2(log2(max(s, EPS)) / n);\n" +
"        }\n" +
"\n" +
"        float lpNorm4(vec2 v) {\n" +
"            v = abs(v);\n" +
"            vec2 v2 = v * v;\n" +
"            vec2 v4 = v2 * v2;\n" +
"            return sqrt(sqrt(max(v4.x + v4.y, 0.0)));\n" +
"        }\n" +
"\n" +
"        float sdRoundRect(vec2 p, vec2 halfSize, float r, float n) {\n" +
"            vec2 q = abs(p) - halfSize + vec2(r);\n" +
"            float nClamped = max(n, 2.0);\n" +
"            float dCorner = (abs(nClamped - 4.0) < 1e-3) ? lpNorm4(max(q, 0.0)) : lpNorm(max(q, 0.0), nClamped);\n" +
"            if (q.x > 0.0 && q.y > 0.0) return dCorner - r;\n" +
"            else return max(q.x, q.y) - r;\n" +
"        }\n" +
"\n" +
"\n" +
"        float smoothSDF_D(vec2 p, vec2 b, float corner, float weight){\n" +
"            float rectSdf = 0.0;\n" +
"\n" +
"            if (weight  < 2.0) {\n" +
"                if(weight  > 1.005){\n" +
"                    float t = smoothstep(2.0, 1.0, weight);\n" +
"                    float d_G2 = sdRoundRect( p, b, corner, 2.0);\n" +
"\n" +
"                    float d_Capsule = sdCapsule( p, b);\n" +
"                    rectSdf = mix(d_G2, d_Capsule, t);\n" +
"                }\n" +
"                else\n" +
"                {\n" +
"                    rectSdf = sdCapsule( p, b);\n" +
"                }\n" +
"            } else {\n" +
"                rectSdf = sdRoundRect( p, b, corner, weight);\n" +
"            }\n" +
"            return rectSdf;\n" +
"        }\n" +
"\n" +
"        // ShadowEdge NEW_G2：直边到圆角区的 AA 宽度，不改既有菜单/FAB 的裁剪契约。\n" +
"        float shadowEdgeCoverage(CommonDataRect rectData, float d) {\n" +
"            vec2 q = abs(rectData.pos) - rectData.halfSize + vec2(rectData.coner);\n" +
"            float zone = min(q.x, q.y);\n" +
"            float transitionPixels = 4.0;\n" +
"            if (rectData.weight < 2.0) {\n" +
"                bool vertical = rectData.halfSize.x < rectData.halfSize.y;\n" +
"                vec2 hs = vertical ? rectData.halfSize.yx : rectData.halfSize;\n" +
"                vec2 p = vertical ? rectData.pos.yx : rectData.pos;\n" +
"                float zoneCap = abs(p.x) - max(hs.x - hs.y, 0.0);\n" +
"                transitionPixels = max(4.0, hs.y * 0.0125 * 70.0);\n" +
"                zone = rectData.weight > 1.005\n" +
"                    ? mix(zone, zoneCap, smoothstep(2.0, 1.0, rectData.weight)) : zoneCap;\n" +
"            }\n" +
"            float factor = smoothstep(-transitionPixels - 2.0, -transitionPixels * 0.2, zone);\n" +
"            float aa = mix(EPS, 1.0, factor);\n" +
"            return 1.0 - smoothstep(-aa, aa, d);\n" +
"        }\n" +
"\n" +
"        float4 blendMenuInnerGlow(CommonDataRect rectData, float4 color, float d, float2 fragCoord) {\n" +
"            float3 uFadeColor = float3(u_shadowArray[0], u_shadowArray[1], u_shadowArray[2]);\n" +
"            float3 uFadeAlpha = float3(u_shadowArray[3], u_shadowArray[4], u_shadowArray[5]);\n" +
"            float uFadeIn = u_shadowArray[6];\n" +
"            float2 uFadeOffset = float2(u_shadowArray[7], u_shadowArray[8]);\n" +
"            float2 uFadeScale = float2(u_shadowArray[9], u_shadowArray[10]);\n" +
"            float uFadeInPara1 =  u_shadowArray[11];\n" +
"            float uFadeInPara2 =  u_shadowArray[12];\n" +
"            float uFadeOut = u_shadowArray[13];\n" +
"            float uFadeOutPara1 =  u_shadowArray[14];\n" +
"            float uFadeOutPara2 = u_shadowArray[15];\n" +
"            float preCalcMinC = min(rectData.halfSize.x,rectData.halfSize.y);\n" +
"            float2 fadeConer;\n" +
"            fadeConer.y = min(preCalcMinC, max(uFadeOut*1.2, rectData.coner));\n" +
"\n" +
"            float fadeAlpha = 0.0;\n" +
"            if(any(greaterThan(uFadeAlpha.xy, float2(EFFECT_PARAM_THRESHOLD)))) {\n" +
"                float2 pos_new = (rectData.pos-uFadeOffset);\n" +
"                float fadeLine = uFadeIn*-1.0;\n" +
"                float fadeSdf = fadeLine;\n" +
"                float2 halfSizeFade = rectData.halfSize*uFadeScale;\n" +
"                fadeConer.x = min(min(halfSizeFade.x, halfSizeFade.y),max(uFadeIn*1.2,rectData.coner));\n" +
"                if(rectData.weight<2.0 || any(greaterThan(abs(pos_new), halfSizeFade - float2(fadeConer.x)))) {\n" +
"                    fadeSdf = smoothSDF_D(pos_new, halfSizeFade, fadeConer.x, rectData.weight);\n" +
"                    float alpha = smoothstep(fadeLine,0.0,fadeSdf);\n" +
"                    if(uFadeInPara2>EFFECT_PARAM_THRESHOLD) {\n" +
"                        alpha = pow(alpha, uFadeInPara1)*uFadeInPara2+(1.0-uFadeInPara2)*alpha;\n" +
"                    }\n" +
"                    alpha = alpha*(uFadeAlpha.x-uFadeAlpha.y) + uFadeAlpha.y;\n" +
"                    fadeAlpha = alpha;\n" +
"                } else {\n" +
"                    fadeAlpha = uFadeAlpha.y;\n" +
"                }\n" +
"            }\n" +
"\n" +
"            if(uFadeAlpha.z>EFFECT_PARAM_THRESHOLD) {\n" +
"                float fadeLine =  uFadeOut *-1.0;\n" +
"                float fadeSdf = fadeLine;\n" +
"                if(rectData.weight<2.0 || any(greaterThan(abs(rectData.pos), rectData.halfSize - float2(fadeConer.y)))) {\n" +
"                    if(abs(fadeConer.y - rectData.coner) < EFFECT_PARAM_THRESHOLD) {\n" +
"                        fadeSdf = d;\n" +
"                    } else {\n" +
"                        fadeSdf = smoothSDF_D(rectData.pos, rectData.halfSize, fadeConer.y, rectData.weight);\n" +
"                    }\n" +
"                    float alpha = smoothstep(fadeLine,0.0,fadeSdf);\n" +
"                    if(uFadeOutPara2>EFFECT_PARAM_THRESHOLD) {\n" +
"                        alpha = pow(alpha, uFadeOutPara1)*uFadeOutPara2+(1.0-uFadeOutPara2)*alpha;\n" +
"                    }\n" +
"                    alpha *= uFadeAlpha.z;\n" +
"                    fadeAlpha = mix(fadeAlpha, 1.0,alpha);\n" +
"                }\n" +
"            }\n" +
"\n" +
"            float2 uv_pos=fragCoord.xy*0.013;\n" +
"            float n=clamp((random(uv_pos)-.5)*0.01+.5,0.,1.);\n" +
"            fadeAlpha=clamp(softLight(n,fadeAlpha),0.0,1.0);\n" +
"            float4 fadeColor = float4(uFadeColor, fadeAlpha);\n" +
"            fadeColor.rgb *= fadeColor.a;\n" +
"            float4 reColor = float4(0.0);\n" +
"            reColor.rgb = color.rgb*(1.0-fadeColor.a)+fadeColor.rgb;\n" +
"            reColor.a = color.a*(1.0-fadeColor.a)+fadeColor.a;\n" +
"            return reColor;\n" +
"        }\n" +
"\n" +
"        float getDis(float2 pos,float2 halfsize) {\n" +
"            float2 rect=abs(pos-halfsize);\n" +
"            return rect.x+rect.y;\n" +
"        }\n" +
"\n" +
"        half4 blendEdge(CommonDataRect rectData, half4 color, half4 rawColor, float d, float mix_c) {\n" +
"            float3 uRectLineColor = float3(u_edgeArray[0], u_edgeArray[1], u_edgeArray[2]);\n" +
"            float2 uRectLineNear = float2(u_edgeArray[3], u_edgeArray[4]);\n" +
"            float2 uRectLineFar = float2(u_edgeArray[5], u_edgeArray[6]);\n" +
"            float2 uRectLineAlpha = float2(u_edgeArray[7], u_edgeArray[8]);\n" +
"            half4 uRectLineFade = half4(u_edgeArray[9], u_edgeArray[10], u_edgeArray[11], u_edgeArray[12]);\n" +
"            float uAngle = u_edgeArray[13];\n" +
"            float uRectLinePara1 = u_edgeArray[14];\n" +
"            float uRectLinePara2 = u_edgeArray[15];\n" +
"            float2 rectLineNear=uRectLineNear;\n" +
"            float2 rectLineFar=uRectLineFar;\n" +
"            half4 rectLineFade=uRectLineFade;\n" +
"            if(d<-max(rectLineNear.y,rectLineFar.y)) {\n" +
"                return color;\n" +
"            }\n" +
"            float distanceAll = (rectData.halfSize.x+rectData.halfSize.y)*2.0;\n" +
"            float2 halfSize = rectData.halfSize;\n" +
"            float ratio = mod(uAngle+rectData.halfSize.x/distanceAll*0.5+0.5,1.0);\n" +
"            float2 dir_pos= normalize(rectData.pos);\n" +
"            float2 dirAbs_pos = abs(dir_pos);\n" +
"            float2 pos_n = min(float2(dirAbs_pos.xy*halfSize.yx/max(float2(.001),dirAbs_pos.yx)),halfSize)*sign(dir_pos);\n" +
"            float2 halfSize_symobol = float2(-halfSize.y,halfSize.x);\n" +
"            float flag = mix(-1.0,1.0, step(ratio,0.5))*dot(halfSize_symobol,pos_n);\n" +
"            float dis_point = distanceAll*min(ratio,1.0-ratio)*2.0;\n" +
"            float dis_pos = getDis(pos_n,halfSize);\n" +
"            float distance_near = mix(dis_point+dis_pos,abs(dis_point-dis_pos),step(0.,flag));\n" +
"            distance_near=min(2.*distanceAll-distance_near,distance_near);\n" +
"            float lineNearAlpha = uRectLineAlpha.x*smoothstep(rectLineFade.y*distanceAll, rectLineFade.x*distanceAll, distance_near);\n" +
"            float lineFarAlpha = uRectLineAlpha.y*smoothstep(rectLineFade.w*distanceAll, rectLineFade.z*distanceAll, distanceAll-distance_near);\n" +
"\n" +
"            float lineNearSdf=smoothstep(-rectLineNear.y,-rectLineNear.x,d);\n" +
"            float lineFarSdf=smoothstep(-rectLineFar.y,-rectLineFar.x,d);\n" +
"\n" +
"            if(uRectLinePara2 > EPS) {\n" +
"                lineNearSdf = pow(lineNearSdf, uRectLinePara1)*uRectLinePara2+(1.0-uRectLinePara2)*lineNearSdf;\n" +
"                lineFarSdf = pow(lineFarSdf, uRectLinePara1)*uRectLinePara2+(1.0-uRectLinePara2)*lineFarSdf;\n" +
"            }\n" +
"\n" +
"            lineNearAlpha*=lineNearSdf;\n" +
"            lineFarAlpha*=lineFarSdf;\n" +
"\n" +
"            float lineAlpha = clamp(lineNearAlpha+lineFarAlpha,0.,1.);\n" +
"\n" +
"            if (uNativeWhiteEdge > 0.5) {\n" +
"                // ShadowEdge Drawable 输出预乘白光；这里没有后景感知提亮。\n" +
"                half4 edge = half4(uRectLineColor * lineAlpha, lineAlpha);\n" +
"                return color * (1.0 - lineAlpha) + edge;\n" +
"            }\n" +
"\n" +
"            return mix(color, couiEdgeColor(rawColor, uRectLineColor, uUseLightEdgeColor > 0.5), lineAlpha*mix_c);\n" +
"        }\n" +
"\n" +
"\n" +
"        uniform shader content;\n" +
"        uniform float4 uMixColor;\n" +
"        uniform float4 uBlendColor;\n" +
"\n" +
"        half4 main(float2 fragCoord) {\n" +
"            half4 sourceColor = content.eval(fragCoord);\n" +
"            half4 displayColor = couiMaterial(sourceColor, uMixColor, uBlendColor);\n" +
"            if (uContourGlowEnabled < 0.5) return displayColor;\n" +
"            half4 edgeReferenceColor = displayColor;\n" +
"            if (uUseLightEdgeColor > 0.5) {\n" +
"                edgeReferenceColor = lightEdgeReferenceColor(sourceColor);\n" +
"            }\n" +
"            float2 coords = float2(fragCoord.x, u_commonArray[1]*2.0-fragCoord.y);\n" +
"            CommonDataRect rectData;\n" +
"            rectData.halfResolution = float2(u_commonArray[0], u_commonArray[1]);\n" +
"            rectData.pos = coords - float2(u_commonArray[2], u_commonArray[3]) - rectData.halfResolution;\n" +
"            rectData.halfSize = float2(u_commonArray[4], u_commonArray[5]);\n" +
"            rectData.coner = u_commonArray[6];\n" +
"            rectData.weight = u_commonArray[7];\n" +
"            float d = smoothSDF_D(rectData.pos, rectData.halfSize, rectData.coner, rectData.weight);\n" +
"            half4 color = blendMenuInnerGlow(rectData, displayColor, d, fragCoord);\n" +
"            color = blendEdge(rectData, color, edgeReferenceColor, d, 1.0);\n" +
"            // shortcut: 整材质由调用方的公开 Shape Path 裁剪, 未移植厂商 GPU 抗锯齿覆盖率。\n" +
"            return color;\n" +
"        }\n";

    public float lastOffset;

    public RenderEffect renderEffect;

    /**
     * Checked to be finite and at least 0. In the shader the corner comes from u_commonArray[6]
     * and is used as r in sdRoundRect, where q = |p| - halfSize + r. q has both components
     * positive only inside the corner square, and there the superellipse norm of q minus r gives
     * the distance.
     */
    public final float cornerRadius;

    /**
     * Checked to be finite and at least 2. Under the shader's weight rule, a value of 2 or more
     * takes the round-rect branch of smoothSDF_D. 2 gives circular corners through the Euclidean
     * norm, and larger values square the corners up; for example, 4 evaluates (x^4+y^4)^(1/4)
     * through lpNorm4.
     */
    public final float cornerWeight;

    /**
     * Checked to lie in [0, 1]. The shader's inner glow reads u_shadowArray: indices 0-2 are the
     * fade color, 3-5 the alphas, 6 the fade-in width, 7-8 the offset, 9-10 the scale, 11-12 and
     * 14-15 the curve parameters, and 13 the fade-out width. The fade-in ring blends from
     * uFadeAlpha.y deep inside to uFadeAlpha.x at the edge of the scaled rect. The fade-out band
     * then pulls alpha toward 1 by up to uFadeAlpha.z, and the result is laid over the content as
     * premultiplied source-over.
     */
    public final float innerGlowAlpha;

    /**
     * Checked to lie in [0, 1]. The shader's blendEdge reads u_edgeArray: 0-2 are the line color,
     * 3-4 the near band, 5-6 the far band, 7-8 the near and far alpha, 9-12 the fade fractions, 13
     * the angle, and 14-15 the curve parameters. Pixels deeper inside than the wider band's outer
     * depth are returned unchanged. Each band's coverage rises as smoothstep(-band.y, -band.x, d),
     * so with near = (0, 3) a pixel at d = -1.5 gets 0.5. Alpha also falls off with distance along
     * the outline from the point set by the angle, folded so that distance never exceeds
     * distanceAll, which is half the perimeter.
     */
    public final float edgeAlpha;

    /**
     * Compiled once per instance from SHADER_SOURCE, so each effect owns its uniform values. main
     * flips y before centering: coords.y = 2*u_commonArray[1] - fragCoord.y, then pos = coords -
     * (u_commonArray[2], u_commonArray[3]) - halfResolution. Example: halfResolution (100, 50),
     * offset (0, 0) and fragCoord (130, 20) give coords (130, 80) and pos (30, 30), so pos is
     * measured from the rect centre with y growing upward. The glow noise n stays within 0.5 ±
     * 0.005, and softLight(0.5, B) returns B, so the dither only nudges the glow alpha slightly.
     */
    public final RuntimeShader shader = new RuntimeShader(SHADER_SOURCE);

    public long cacheKey = 0L;

    /**
     * mixColor and blendColor are packed longs that ColorUtils splits into channels, and
     * themeStyle only sets the light-edge flag. The four range checks run after the fields are
     * assigned, and each failure goes through ArgumentChecks.fail, so uniforms are written only
     * for accepted arguments.
     */
    public ContourGlowEffect(ThemeStyle themeStyle, float cornerRadius, float cornerWeight, long mixColor, long blendColor, float innerGlowAlpha, boolean contourGlowEnabled, float edgeAlpha) {
        this.cornerRadius = cornerRadius;
        this.cornerWeight = cornerWeight;
        this.innerGlowAlpha = innerGlowAlpha;
        this.edgeAlpha = edgeAlpha;
        // ArgumentChecks.fail never returns; the throw only marks the end of the path.
        if (!(Math.abs(cornerRadius) <= Float.MAX_VALUE && cornerRadius >= 0.0f)) {
            // Rejects negative, infinite and NaN radii. Math.abs(NaN) <= Float.MAX_VALUE is false,
            // so the negated test also trips on NaN, while 0 is allowed.
            ArgumentChecks.fail("圆角半径必须为有限非负值");
            throw null;
        }
        if (!(Math.abs(cornerWeight) <= Float.MAX_VALUE && cornerWeight >= 2.0f)) {
            // Weights below 2 are refused, so 1.5 fails while 2.0 passes. NaN and infinities fail
            // the same finiteness test as the radius.
            ArgumentChecks.fail("圆角权重必须为有限值且不小于 2, 与裁剪 Shape 保持一致");
            throw null;
        }
        if (!(Math.abs(innerGlowAlpha) <= Float.MAX_VALUE && 0.0f <= innerGlowAlpha && innerGlowAlpha <= 1.0f)) {
            // Accepts the closed range: 0 and 1 pass, while 1.01 or -0.01 fail.
            ArgumentChecks.fail("内晕透明度必须为 0 到 1 的有限值");
            throw null;
        }
        if (!(Math.abs(edgeAlpha) <= Float.MAX_VALUE && 0.0f <= edgeAlpha && edgeAlpha <= 1.0f)) {
            // Applies the same closed [0, 1] rule as the inner glow alpha, here to the edge alpha.
            ArgumentChecks.fail("描边透明度必须为 0 到 1 的有限值");
            throw null;
        }
        // uMixColor drives the luminosity step of couiMaterial: the content keeps its hue but
        // takes the mix color's luminance (weights 0.3, 0.59, 0.11), and the result is blended
        // back by the mix color's alpha. When the shifted color leaves [0, 1], luminosity scales
        // it toward the target luminance instead of clipping each channel. Example: a black mix
        // color with alpha 0.5 on content (0.6, 0.6, 0.6) moves luminance 0.6 to 0, giving (0, 0,
        // 0), and mixing halfway yields (0.3, 0.3, 0.3).
        this.shader.setFloatUniform("uMixColor", ColorUtils.red(mixColor), ColorUtils.green(mixColor), ColorUtils.blue(mixColor), ColorUtils.alpha(mixColor));
        // uBlendColor drives the overlay step that follows, applied per channel with the content
        // as the base: a base below 0.5 gives 2*s*d, otherwise the screen form is used. Example:
        // blend 0.6 on base 0.3 gives 0.36, and on base 0.8 it gives 1 - 2*0.4*0.2 = 0.84. The
        // overlay result is then mixed in by the blend color's alpha.
        this.shader.setFloatUniform("uBlendColor", ColorUtils.red(blendColor), ColorUtils.green(blendColor), ColorUtils.blue(blendColor), ColorUtils.alpha(blendColor));
        // Only ThemeStyle.Light sets 1. With it, the edge reference color is rebuilt from the raw
        // content by lightEdgeReferenceColor: a fixed couiMaterial pass, a luminosity mix, and a
        // color dodge whose 1e-8 term keeps s = 1 from dividing by zero. couiEdgeColor then scales
        // the edge so its brightest channel is at most 1, so (1.2, 0.6, 0.3) becomes (1, 0.5,
        // 0.25). It also lifts dark pixels by 0.1*(1-gray)^4: gray 0 adds 0.1, and gray 0.5 adds
        // about 0.006. None of this applies when uNativeWhiteEdge exceeds 0.5; that path
        // composites the premultiplied line color instead.
        this.shader.setFloatUniform("uUseLightEdgeColor", themeStyle == ThemeStyle.Light ? 1.0f : 0.0f);
        // With the flag off, main returns the material-blended content right after couiMaterial.
        // It skips the distance field, inner glow and edge, so the geometry uniforms are not read.
        this.shader.setFloatUniform("uContourGlowEnabled", contourGlowEnabled ? 1.0f : 0.0f);
    }
}
