/*
 * Static helpers that set named float uniforms on a RuntimeShader, plus a factory for an
 * EditorBoundsInfo builder.
 */
package unnamed;

import android.graphics.RuntimeShader;
import android.view.inputmethod.EditorBoundsInfo;

public abstract class ShaderUniforms {
  public static EditorBoundsInfo.Builder createBuilder() {
    return new EditorBoundsInfo.Builder();
  }
  /**
   * Each name must match a uniform declared in the shader source with the same float count: two
   * here, four in the other setters.
   */
  public static void setResolution(RuntimeShader shader, float width, float height) {
    shader.setFloatUniform("resolution", width, height);
  }

  public static void setLightPosAndHeight(RuntimeShader shader, float lightX, float lightY, float lightZ, float lightHeight) {
    shader.setFloatUniform("u_lightPosAndHeight", lightX, lightY, lightZ, lightHeight);
  }

  public static void setLightColorAndAmbient(RuntimeShader shader, float r, float g, float b, float intensity) {
    shader.setFloatUniform("u_lightColorAndAmbient", r, g, b, intensity);
  }

  public static void setLightingParams(RuntimeShader shader, float param1, float param2, float param3, float param4) {
    shader.setFloatUniform("u_lightingParams", param1, param2, param3, param4);
  }
}
