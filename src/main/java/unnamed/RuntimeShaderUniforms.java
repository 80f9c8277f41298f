/*
 * Holds the SkSL source of three runtime shaders, plus static helpers that create them, set their
 * uniforms by name and wrap them as RenderEffects. A caller builds a shader with one of the
 * create…Shader methods, fills its uniforms with the matching setters, then passes it to a
 * create…Effect method so the platform feeds the drawn content into the named uniform shader. The
 * card blend shader draws a card and an action shape as signed distance fields and can fuse them,
 * while the two blur shaders average nearby samples of their child. Each setter writes straight
 * into the given RuntimeShader, so a later call overwrites an earlier value.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;

/**
 * Declares only static members, so no state is shared between calls apart from what each
 * RuntimeShader holds. RuntimeShader and createRuntimeShaderEffect need Android 13 (API 33).
 */
public abstract class RuntimeShaderUniforms {
    /**
     * For each pixel this shader computes a signed distance d0 to the card and d1 to the action
     * shape, negative inside. It uses a rounded box along straight edges and a cubic Bézier
     * refined by ten Newton steps in the corners. A shape with a half size under 0.001, or an
     * action shape while actionAlpha is at or below 0, keeps the distance 100 and draws nothing.
     * The two distances are joined with min, or with blend_pair's smooth minimum when
     * fusionEnabled is above 0.5. Coverage is smoothstep(0, -2, d), so d = -1 gives 0.5.
     */
    private static final String CARD_BLEND_SKSL = "\n"
            + "uniform float4 cardRect;\n"
            + "uniform float4 actionRect;\n"
            + "uniform float2 corners;\n"
            + "uniform float blendRange;\n"
            + "uniform float fusionEnabled;\n"
            + "uniform float actionAlpha;\n"
            + "layout(color) uniform half4 bodyColor;\n"
            + "\n"
            + "float RBox(float2 p,float2 b,float r){\n"
            + "        float2 q=abs(p)-b+r;\n"
            + "        return min(max(q.x,q.y),0.)+length(max(q,0.))-r;\n"
            + "    }\n"
            + "\n"
            + "float cubicBezierDistance(vec2 p, vec2 p0, vec2 p1, vec2 p2, vec2 p3) {\n"
            + "\n"
            + "        vec2 c0 = p0;\n"
            + "        vec2 c1 = 3.0 * (p1 - p0);\n"
            + "        vec2 c2 = 3.0 * (p2 - 2.0 * p1 + p0);\n"
            + "        vec2 c3 = p3 - 3.0 * p2 + 3.0 * p1 - p0;\n"
            + "        float t = 0.5;\n"
            + "        for (int i = 0; i < 10; i++) {\n"
            + "            vec2 Bt   = ((c3 * t + c2) * t + c1) * t + c0;\n"
            + "            vec2 dBt  = (3.0 * c3 * t + 2.0 * c2) * t + c1;\n"
            + "            vec2 ddBt = 6.0 * c3 * t + 2.0 * c2;\n"
            + "            vec2 r    = Bt - p;\n"
            + "\n"
            + "            float f1 = dot(dBt, r);\n"
            + "            float f2 = dot(ddBt, r) + dot(dBt, dBt);\n"
            + "\n"
            + "            float denom = max(f2, 1e-4);\n"
            + "            t = clamp(t - f1 / denom, 0.0, 1.0);\n"
            + "        }\n"
            + "        vec2 Bt = ((c3 * t + c2) * t + c1) * t + c0;\n"
            + "        vec2 re = Bt - p;\n"
            + "        vec2 tangent = (3.0 * c3 * t + 2.0 * c2) * t + c1;\n"
            + "        vec2 normal = vec2(-tangent.y, tangent.x);\n"
            + "        vec2 normalizedNormal = normalize(normal);\n"
            + "        float dis = length(re);\n"
            + "        return dot(re, normalizedNormal) > 0.0 ? dis : -dis;\n"
            + "    }\n"
            + "    float sdBezierDistance(vec2 p, vec2 b, float corner, float weight) {\n"
            + "        float sdf = 0.0;\n"
            + "        float cc = corner;\n"
            + "        if(any(lessThanEqual(abs(p), b - cc))) {\n"
            + "            sdf = RBox(p, b, cc);\n"
            + "        }else{\n"
            + "            float point  = max(cc*weight*0.5,0.001);\n"
            + "            sdf = cubicBezierDistance(abs(p)-b+cc,vec2(cc, 0.0), vec2(cc, point), vec2(point, cc),vec2(0.0, cc));\n"
            + "        }\n"
            + "        return sdf;\n"
            + "    }\n"
            + "\n"
            + "const float BLEND_ANTI_ALIASING = 2.0;\n"
            + "    const float BLEND_EDGE_FADE_RANGE_X = 0.0;\n"
            + "    const float BLEND_EDGE_FADE_RANGE_Y = 15.0;\n"
            + "    const float BLEND_SHAPE_CHANGE = 6.0;\n"
            + "    const float BLEND_EDGE_FADE = 20.0;\n"
            + "    const float BLEND_STRENGTH_SMOOTH = 1.0;\n"
            + "    const float BLEND_STRENGTH = 15.0;\n"
            + "    const float BLEND_COLOR_SPEED_PIXEL = 4.0;\n"
            + "    const float BLEND_COLOR_RANGE = 110.0;\n"
            + "    const float BLEND_COLOR_FADE = 1.2;\n"
            + "    const float BLEND_PROCESS_CONTROL = 0.3;\n"
            + "    const float BLEND_ARC_END = 0.85;\n"
            + "    const float BLEND_ARC_START = 1.0;\n"
            + "    const float BLEND_ARC_RANGE = 5;\n"
            + "\n"
            + "struct RectCorner {vec2 center;vec2 halfSize;float coner;float weight;};\n"
            + "    struct Rect {vec2 center;vec2 halfSize;float coner;};\n"
            + "    struct ProcessReturn {Rect rect_c;vec2 dir_c;vec2 point_c;float p;float dis;float shortLen;};\n"
            + "    struct RectBlendP {float blendShape;float shapeRangeFactorX;float shapeRangeFactorY;};\n"
            + "    struct MetaballResult {float sdf;float mix_c;};\n"
            + "    const int ARRAY_SIZE = 3;\n"
            + "\n"
            + "float gain(float x, float k) {\n"
            + "        float a = 0.5*pow(2.0*((x<0.5)?x:1.0-x), k);\n"
            + "        return (x<0.5)?a:1.0-a;\n"
            + "    }\n"
            + "\n"
            + "void combineRect(Rect rect1, Rect rect2, inout Rect rect_c) {\n"
            + "        vec2 pos_left_bottom = min(rect1.center - rect1.halfSize, rect2.center - rect2.halfSize);\n"
            + "        vec2 pos_right_up = max(rect1.center + rect1.halfSize, rect2.center + rect2.halfSize);\n"
            + "        rect_c.center = 0.5 * (pos_left_bottom + pos_right_up);\n"
            + "        rect_c.halfSize = 0.5 * (pos_right_up - pos_left_bottom);\n"
            + "    }\n"
            + "\n"
            + "void rectProessX(Rect rect1, Rect rect2, inout ProcessReturn processReturn) {\n"
            + "        Rect rect_c;\n"
            + "        combineRect(rect1, rect2, rect_c);\n"
            + "        float shortLen = (rect1.halfSize.x + rect2.halfSize.x - rect_c.halfSize.x) * 2.0;\n"
            + "        float maxCorner = max(rect1.coner, rect2.coner);\n"
            + "        float sumConer = rect1.coner + rect2.coner;\n"
            + "        float dualP = smoothstep(maxCorner - sumConer, maxCorner, shortLen);\n"
            + "        float maxHalfSizex = max(rect1.halfSize.x, rect2.halfSize.x);\n"
            + "        float unDualP = smoothstep(sumConer * 0.5, 0.0, (rect_c.halfSize.x - maxHalfSizex));\n"
            + "        float p = mix(dualP, unDualP, smoothstep(0.0, sumConer * 0.5, abs(rect1.halfSize.y - rect2.halfSize.y)));\n"
            + "        vec2 dir = vec2(1.0, 0.0);\n"
            + "        vec2 point_c = vec2(0.0);\n"
            + "        float dis = 0.0;\n"
            + "        float cmp_deep = min(rect1.halfSize.x, rect2.halfSize.x);\n"
            + "        Rect Rect_1 = Rect(rect1.center, rect1.halfSize - vec2(cmp_deep, 0.0), 0.0);\n"
            + "        Rect Rect_2 = Rect(rect2.center, rect2.halfSize - vec2(cmp_deep, 0.0), 0.0);\n"
            + "        vec2 minA = Rect_1.center - Rect_1.halfSize;\n"
            + "        vec2 maxA = Rect_1.center + Rect_1.halfSize;\n"
            + "        vec2 minB = Rect_2.center - Rect_2.halfSize;\n"
            + "        vec2 maxB = Rect_2.center + Rect_2.halfSize;\n"
            + "        bool overlapX = maxA.x >= minB.x && maxB.x >= minA.x;\n"
            + "        bool overlapY = maxA.y >= minB.y && maxB.y >= minA.y;\n"
            + "        if (overlapX && overlapY) {\n"
            + "            dis = 0.0;\n"
            + "        } else {\n"
            + "            point_c = vec2((min(maxA.x, maxB.x) + max(minA.x, minB.x)), (min(maxA.y, maxB.y) + max(minA.y, minB.y))) * 0.5;\n"
            + "            float dx = 0.0;\n"
            + "            if (maxA.x < minB.x) {\n"
            + "                dx = minB.x - maxA.x;\n"
            + "            } else if (maxB.x < minA.x) {\n"
            + "                dx = -(minA.x - maxB.x);\n"
            + "            }\n"
            + "            dis = abs(dx);\n"
            + "            dir = (dis > 0.0) ? vec2(sign(dx), 0.0) : vec2(1.0, 0.0);\n"
            + "        }\n"
            + "        processReturn.rect_c = rect_c;\n"
            + "        processReturn.dir_c = dir;\n"
            + "        processReturn.point_c = point_c;\n"
            + "        processReturn.p = p;\n"
            + "        processReturn.dis = dis;\n"
            + "        processReturn.shortLen = shortLen;\n"
            + "    }\n"
            + "\n"
            + "void blend_pair( Rect rect1, Rect rect2,\n"
            + "                    RectCorner coner1,  RectCorner coner2,\n"
            + "                    RectBlendP blendP1, RectBlendP blendP2,\n"
            + "                    vec2  p1_in,  vec2  p2_in,\n"
            + "                    float draw,   float drbw,\n"
            + "                    float u_mode, vec2  coords,\n"
            + "                    inout float di,\n"
            + "                    inout  float dj,\n"
            + "                    inout  float dvalue,\n"
            + "                    inout   float rangeOut){\n"
            + "        if (!all(greaterThanEqual(vec4(rect1.halfSize, rect2.halfSize), vec4(0.001)))) {\n"
            + "            rangeOut = 0.0;\n"
            + "            return;\n"
            + "        }\n"
            + "\n"
            + "        ProcessReturn pr;\n"
            + "        rectProessX(rect1, rect2, pr);\n"
            + "\n"
            + "        float space = max(-pr.shortLen, 0.0);\n"
            + "        float range_blend = blendP1.blendShape + blendP2.blendShape;\n"
            + "        float shapeChange = step(0.0001, pr.dis) * smoothstep(range_blend + BLEND_SHAPE_CHANGE, range_blend, space);\n"
            + "\n"
            + "        vec2  p1 = p1_in;\n"
            + "        vec2  p2 = p2_in;\n"
            + "        float change_flag1 = 0.0;\n"
            + "        float change_flag2 = 0.0;\n"
            + "\n"
            + "        if (shapeChange > 0.001) {\n"
            + "            vec2  point_dir = coords - pr.point_c;\n"
            + "            float dis_y = abs(dot(point_dir, pr.dir_c));\n"
            + "            float dis_x = abs(dot(point_dir, vec2(pr.dir_c.y, -pr.dir_c.x)));\n"
            + "            float minHS = min(rect1.halfSize.y, rect2.halfSize.y);\n"
            + "            float minHS_ = min(rect1.halfSize.x, rect2.halfSize.x);\n"
            + "\n"
            + "            float dis_bet = -shapeChange * range_blend;\n"
            + "            shapeChange *= smoothstep(minHS_, dis_bet, pr.shortLen);\n"
            + "\n"
            + "            float u_s = mix(BLEND_ARC_START, BLEND_ARC_END,\n"
            + "                smoothstep(BLEND_ARC_RANGE, 0.0, abs(dis_bet - pr.shortLen)));\n"
            + "\n"
            + "            float rd1 = smoothstep(\n"
            + "                max(blendP1.blendShape * blendP1.shapeRangeFactorY + space * 0.5, 0.001),\n"
            + "                0.0, dis_y) *\n"
            + "                gain(smoothstep(max(minHS * blendP1.shapeRangeFactorX, 0.001), 0.0, dis_x), u_s);\n"
            + "            float ss1 = (blendP1.blendShape * rd1) * shapeChange;\n"
            + "            if (ss1 > 0.001) { p1 += normalize(-pr.dir_c) * ss1; change_flag1 = 1.0; }\n"
            + "\n"
            + "            float rd2 = smoothstep(max(blendP2.blendShape * blendP2.shapeRangeFactorY + space * 0.5, 0.001),0.0, dis_y) *\n"
            + "                        gain(smoothstep(max(minHS * blendP2.shapeRangeFactorX, 0.001), 0.0, dis_x), u_s);\n"
            + "            float ss2 = (blendP2.blendShape * rd2) * shapeChange;\n"
            + "            if (ss2 > 0.001) { p2 += normalize(pr.dir_c) * ss2; change_flag2 = 1.0; }\n"
            + "        }\n"
            + "\n"
            + "float d1 = (change_flag1 < 0.5) ? draw: sdBezierDistance(p1, coner1.halfSize, coner1.coner, coner1.weight);;\n"
            + "        float d2 = (change_flag2 < 0.5) ? drbw: sdBezierDistance(p2, coner2.halfSize, coner2.coner, coner2.weight);;\n"
            + "\n"
            + "float shape_d = RBox(coords - pr.rect_c.center, pr.rect_c.halfSize, min(coner1.coner, coner2.coner));\n"
            + "\n"
            + "        float mask = 1.0 - smoothstep(BLEND_EDGE_FADE, 0.0, abs(shape_d)) * pr.p;\n"
            + "\n"
            + "        float diff = pr.shortLen + shapeChange * range_blend;\n"
            + "\n"
            + "\n"
            + "        float bstr = (BLEND_STRENGTH *gain(smoothstep(0.0, BLEND_STRENGTH_SMOOTH, diff),BLEND_PROCESS_CONTROL)) * mask;\n"
            + "\n"
            + "        float d;\n"
            + "        if (bstr > 0.001) {\n"
            + "            float h = clamp(0.5 + 0.5 * (d1 - d2) / bstr, 0.0, 1.0);\n"
            + "            d = mix(d1, d2, h) - (bstr * h) * (1.0 - h);\n"
            + "        } else {\n"
            + "            d = min(d1, d2);\n"
            + "        }\n"
            + "        rangeOut = smoothstep(0.0, BLEND_COLOR_SPEED_PIXEL, diff);\n"
            + "        if (d1 < di) di = d1;\n"
            + "        if (d2 < dj) dj = d2;\n"
            + "        if (d < dvalue) dvalue = d;\n"
            + "    }\n"
            + "\n"
            + "half4 main(float2 coords) {\n"
            + "    RectCorner card = RectCorner(cardRect.xy, cardRect.zw * 0.5, corners.x, 8.8 / 6.3);\n"
            + "    RectCorner action = RectCorner(actionRect.xy, actionRect.zw * 0.5, corners.y, 8.8 / 6.3);\n"
            + "    float2 p0 = coords - card.center;\n"
            + "    float2 p1 = coords - action.center;\n"
            + "    float d0 = 100.0;\n"
            + "    float d1 = 100.0;\n"
            + "    if (all(greaterThanEqual(card.halfSize, float2(0.001)))) {\n"
            + "        d0 = sdBezierDistance(p0, card.halfSize, card.coner, card.weight);\n"
            + "    }\n"
            + "    if (actionAlpha > 0.0 && all(greaterThanEqual(action.halfSize, float2(0.001)))) {\n"
            + "        d1 = sdBezierDistance(p1, action.halfSize, action.coner, action.weight);\n"
            + "    }\n"
            + "    float d = min(d0, d1);\n"
            + "    float colorRange = 0.0;\n"
            + "    if (fusionEnabled > 0.5) {\n"
            + "        RectBlendP blend = RectBlendP(blendRange, 1.2, 2.0);\n"
            + "        blend_pair(Rect(card.center, card.halfSize, card.coner),\n"
            + "                   Rect(action.center, action.halfSize, action.coner),\n"
            + "                   card, action, blend, blend, p0, p1, d0, d1, 0.0, coords,\n"
            + "                   d0, d1, d, colorRange);\n"
            + "    }\n"
            + "    float coverage = smoothstep(0.0, -BLEND_ANTI_ALIASING, d);\n"
            + "    // \u7cfb\u7edf mix_c: \u50cf\u7d20\u4f4d\u4e8e\u53e6\u4e00\u4e3b\u4f53\u4e4b\u5916\u65f6\u53d6\u6ee1\u91cf\u7a0b, \u4f4d\u4e8e\u5176\u5185\u90e8\u65f6\u53d6 blend_pair \u7684 rangeOut,\n"
            + "    // \u878d\u7403\u8d8a\u6df1\u9000\u6655\u5e26\u8d8a\u7a84, \u56e0\u6b64\u5361\u7247\u8f6e\u5ed3\u4e4b\u5916\u7684\u5730\u65b9\u6309\u5361\u7247\u81ea\u8eab\u8ddd\u79bb\u573a\u8fde\u7eed\u6de1\u5316\u3002\n"
            + "    float fadeRange = (d1 > 0.0) ? 1.0 : colorRange;\n"
            + "    float edgeFade = pow(\n"
            + "        smoothstep(max(BLEND_COLOR_RANGE * 0.5 * fadeRange, 0.001), 0.0, d0),\n"
            + "        BLEND_COLOR_FADE);\n"
            + "    // \u5220\u9664\u6309\u94ae\u4e3b\u4f53\u7531\u81ea\u8eab\u8ddd\u79bb\u573a\u4e0e actionAlpha \u51b3\u5b9a, \u4e24\u5c42\u540c\u8272\u53e0\u52a0\u907f\u514d\u5361\u7247\u53f3\u8fb9\u7f18\u51fa\u73b0\u786c\u53f0\u9636\u3002\n"
            + "    float actionBody = (d0 > 0.0 && d1 <= 0.0) ? actionAlpha : 0.0;\n"
            + "    float opacity = 1.0 - (1.0 - edgeFade) * (1.0 - actionBody);\n"
            + "    half alpha = bodyColor.a * half(coverage * opacity);\n"
            + "    return half4(bodyColor.rgb * alpha, alpha);\n"
            + "}\n";

    /**
     * Five-tap blur: the center plus four diagonal samples at ±in_blurOffset, each weighted 0.2,
     * with alpha forced to 1. With in_blurOffset 2, output (10, 10) averages the child at (10,
     * 10), (12, 12), (12, 8), (8, 8) and (8, 12). Sample points are clamped half a pixel inside
     * inputSize, so pixels near the border reuse edge texels instead of reading outside the child.
     */
    private static final String LOCAL_LIGHT_SHADOW_SKSL = "\n"
            + "    uniform shader child;\n"
            + "    uniform float2 inputSize;\n"
            + "    uniform float in_blurOffset;\n"
            + "\n"
            + "    half4 sampleChild(float2 xy) {\n"
            + "        return child.eval(clamp(xy, float2(0.5), inputSize - 0.5));\n"
            + "    }\n"
            + "\n"
            + "    half4 main(float2 xy) {\n"
            + "        half4 c = sampleChild(xy);\n"
            + "        c += sampleChild(xy + float2(+in_blurOffset, +in_blurOffset));\n"
            + "        c += sampleChild(xy + float2(+in_blurOffset, -in_blurOffset));\n"
            + "        c += sampleChild(xy + float2(-in_blurOffset, -in_blurOffset));\n"
            + "        c += sampleChild(xy + float2(-in_blurOffset, +in_blurOffset));\n"
            + "        return half4(c.rgb * 0.2, 1.0);\n"
            + "    }\n";

    /**
     * Each output pixel at xy reads the child at 4*xy, so the child is sampled downscaled by four,
     * and the 0.25 offset becomes one input pixel. Output (10, 10) averages the child at (41, 41),
     * (41, 39), (39, 39) and (39, 41) with weight 0.25 each, and alpha is forced to 1. The clamp
     * against inputSize works in input pixels, so inputSize must be the child's size, not the
     * output size.
     */
    private static final String QUAD_BLUR_SKSL = "\n"
            + "    uniform shader child;\n"
            + "    uniform float2 inputSize;\n"
            + "    half offset = 0.25;\n"
            + "\n"
            + "    half4 sampleChild(float2 xy) {\n"
            + "        return child.eval(clamp(xy * 4.0, float2(0.5), inputSize - 0.5));\n"
            + "    }\n"
            + "\n"
            + "    half4 main(float2 xy) {\n"
            + "        half4 c = sampleChild(xy + float2(+offset, +offset));\n"
            + "             c += sampleChild(xy + float2(+offset, -offset));\n"
            + "             c += sampleChild(xy + float2(-offset, -offset));\n"
            + "             c += sampleChild(xy + float2(-offset, +offset));\n"
            + "        return half4(c.rgb * 0.25, 1.0);\n"
            + "    }\n";

    /**
     * blendRange becomes blendShape for both shapes in blend_pair, so their sum decides when the
     * shapes start bending toward each other and how far. With blendRange 10 the sum is 20:
     * bending begins once the gap between the shapes drops below 26 px (20 plus BLEND_SHAPE_CHANGE
     * of 6) and is full at 20 px.
     */
    public static void setBlendRange(final RuntimeShader shader, float value) {
        shader.setFloatUniform("blendRange", value);
    }

    /**
     * Values above 0.5 route the distances through blend_pair. At 0.5 or below the card shader
     * keeps the plain union min(d0, d1) and a colorRange of 0.
     */
    public static void setFusionEnabled(final RuntimeShader shader, float value) {
        shader.setFloatUniform("fusionEnabled", value);
    }

    /**
     * At 0 or below the action distance stays 100, so only the card is drawn. Above 0 the value
     * also becomes the opacity of pixels inside the action shape and outside the card.
     */
    public static void setActionAlpha(final RuntimeShader shader, float value) {
        shader.setFloatUniform("actionAlpha", value);
    }

    /**
     * createRuntimeShaderEffect feeds the drawn content of the node the effect is applied to into
     * the shader's uniform shader named u_originShader, so the shader must declare that name.
     * createOriginEffectAlt binds the same name.
     */
    public static RenderEffect createOriginEffect(final RuntimeShader shader) {
        return RenderEffect.createRuntimeShaderEffect(shader, "u_originShader");
    }

    /**
     * Sample points are clamped against inputSize and read from a child, so set inputSize and bind
     * the child with createChildEffect before drawing.
     */
    public static RuntimeShader createQuadBlurShader() {
        return new RuntimeShader(QUAD_BLUR_SKSL);
    }

    /**
     * A single-value setFloatUniform needs a float uniform of exactly this name in the shader;
     * RuntimeShader rejects a name it does not declare.
     */
    public static void setAlpha(final RuntimeShader shader, float value) {
        shader.setFloatUniform("u_alpha", value);
    }

    /**
     * The two floats fill a float2 uniform, width going to x and height to y.
     */
    public static void setSize(final RuntimeShader shader, float width, float height) {
        shader.setFloatUniform("u_size", width, height);
    }

    /**
     * Despite the parameter names, the card shader reads cardRect.xy as the card's center and
     * cardRect.zw as its full width and height, which it halves. A 200 by 100 card centered at
     * (150, 80) therefore needs (150, 80, 200, 100).
     */
    public static void setCardRect(
            final RuntimeShader shader, float left, float top, float right, float bottom) {
        shader.setFloatUniform("cardRect", left, top, right, bottom);
    }

    /**
     * setColorUniform needs the uniform declared with layout(color). The int is read as an ARGB
     * color and converted into the shader's working color space.
     */
    public static void setColor(final RuntimeShader shader, int color) {
        shader.setColorUniform("u_color", color);
    }

    /**
     * The array length must match the declared size of the uniform array in the shader.
     */
    public static void setPyrolysisArray(final RuntimeShader shader, final float[] data) {
        shader.setFloatUniform("u_pyrolysisArray", data);
    }

    public static RenderEffect createOriginEffectAlt(final RuntimeShader shader) {
        return RenderEffect.createRuntimeShaderEffect(shader, "u_originShader");
    }

    public static RuntimeShader createBlurOffsetShader() {
        return new RuntimeShader(LOCAL_LIGHT_SHADOW_SKSL);
    }

    public static void setUseMenuLightEdge(final RuntimeShader shader, float value) {
        shader.setFloatUniform("uUseMenuLightEdge", value);
    }

    /**
     * setInputSize and setInputDimensions both write inputSize, which the two blur shaders use to
     * clamp sample points. Pass the child's width and height.
     */
    public static void setInputSize(final RuntimeShader shader, float width, float height) {
        shader.setFloatUniform("inputSize", width, height);
    }

    /**
     * The action shape uses the same center-and-size layout as cardRect, so zw is halved in the
     * shader, and it is drawn only while actionAlpha is above 0.
     */
    public static void setActionRect(
            final RuntimeShader shader, float left, float top, float right, float bottom) {
        shader.setFloatUniform("actionRect", left, top, right, bottom);
    }

    public static void setThemeTint(final RuntimeShader shader, int color) {
        shader.setColorUniform("u_themeTint", color);
    }

    public static void setPreCmpArray(final RuntimeShader shader, final float[] data) {
        shader.setFloatUniform("u_preCmpArray23", data);
    }

    /**
     * Binds the content as the uniform shader named child, which is the input both blur shaders
     * sample.
     */
    public static RenderEffect createChildEffect(final RuntimeShader shader) {
        return RenderEffect.createRuntimeShaderEffect(shader, "child");
    }

    /**
     * Before drawing, set cardRect, actionRect, corners, blendRange, fusionEnabled, actionAlpha
     * and bodyColor; the shader has no child input, so its output depends only on these. In
     * blend_pair the smooth minimum is d = mix(d1, d2, h) - bstr*h*(1-h), where h = clamp(0.5 +
     * 0.5*(d1-d2)/bstr, 0, 1). Where d1 = d2 = 0 and bstr is at its maximum of 15, h = 0.5 and d =
     * -3.75, so the joined shape swells by 3.75 px between the two shapes.
     */
    public static RuntimeShader createCardBlendShader() {
        return new RuntimeShader(CARD_BLEND_SKSL);
    }

    public static void setGradientTop(final RuntimeShader shader, float value) {
        shader.setFloatUniform("gradientTop", value);
    }

    public static void setInputDimensions(final RuntimeShader shader, float width, float height) {
        shader.setFloatUniform("inputSize", width, height);
    }

    public static void setRect(
            final RuntimeShader shader, float left, float top, float right, float bottom) {
        shader.setFloatUniform("u_rect", left, top, right, bottom);
    }

    /**
     * bodyColor is declared with layout(color), as setColorUniform requires. The shader returns
     * rgb times alpha, with alpha = bodyColor.a * coverage * opacity and opacity = 1 - (1 -
     * edgeFade)(1 - actionBody); edgeFade 0.5 and actionBody 0.5 give an opacity of 0.75. edgeFade
     * is 1 inside the card, and outside the action shape it falls to 0 within 55 px of the card's
     * edge.
     */
    public static void setBodyColor(final RuntimeShader shader, int color) {
        shader.setColorUniform("bodyColor", color);
    }

    public static void setShadowShapeCtxArray(final RuntimeShader shader, final float[] data) {
        shader.setFloatUniform("u_shadowShapeCtxArray", data);
    }

    /**
     * Binds the content to a uniform shader named image, which the shader must declare.
     */
    public static RenderEffect createImageEffect(final RuntimeShader shader) {
        return RenderEffect.createRuntimeShaderEffect(shader, "image");
    }

    public static void setGradientHeight(final RuntimeShader shader, float value) {
        shader.setFloatUniform("gradientHeight", value);
    }

    /**
     * corners.x is the card's corner radius and corners.y the action shape's. blend_pair rounds
     * the combined bounding box with the smaller of the two, and that box's distance drives the
     * edge mask.
     */
    public static void setCorners(final RuntimeShader shader, float topCorner, float bottomCorner) {
        shader.setFloatUniform("corners", topCorner, bottomCorner);
    }

    public static void setBaseShapeCtxArray(final RuntimeShader shader, final float[] data) {
        shader.setFloatUniform("u_baseShapeCtxArray", data);
    }

    /**
     * in_blurOffset is the diagonal tap distance in pixels for the five-tap blur. Larger values
     * widen the blur without adding taps, and 0 makes all five taps read the same pixel.
     */
    public static void setBlurOffset(final RuntimeShader shader, float value) {
        shader.setFloatUniform("in_blurOffset", value);
    }
}
