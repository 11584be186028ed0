// Placeholder 3D shader (VoxelShader over libGDX DefaultShader: its prefix defines the *Flag
// names below). Position transform, vertex/diffuse colour and texture, a fixed side shade, fog.
attribute vec3 a_position;
uniform mat4 u_projViewTrans;
uniform mat4 u_worldTrans;
varying vec4 v_color;

#ifdef colorFlag
attribute vec4 a_color;
#endif

#ifdef normalFlag
attribute vec3 a_normal;
uniform mat3 u_normalMatrix;
#endif

#if defined(texCoord0Flag) && defined(diffuseTextureFlag)
#define textureFlag
attribute vec2 a_texCoord0;
uniform vec4 u_diffuseUVTransform;
varying vec2 v_texCoord0;
#endif

#if defined(fogFlag) || defined(fogTextureFlag)
uniform vec4 u_cameraPosition;
varying float v_fog;
#endif
#ifdef fogTextureFlag
uniform float u_fogStart;
#endif

void main() {
	vec4 pos = u_worldTrans * vec4(a_position, 1.0);
	gl_Position = u_projViewTrans * pos;

	v_color = vec4(1.0);
#ifdef colorFlag
	v_color = a_color;
#endif
#ifdef normalFlag
	// No lights: a fixed light from above and in front, so the faces of a cube tell apart.
	vec3 normal = normalize(u_normalMatrix * a_normal);
	v_color.rgb *= 0.7 + 0.3 * max(dot(normal, normalize(vec3(0.3, 1.0, 0.5))), 0.0);
#endif

#ifdef textureFlag
	v_texCoord0 = u_diffuseUVTransform.xy + a_texCoord0 * u_diffuseUVTransform.zw;
#endif

#if defined(fogFlag) || defined(fogTextureFlag)
	vec3 toCamera = u_cameraPosition.xyz - pos.xyz;
#endif
#ifdef fogTextureFlag
	// 0 up to u_fogStart away from the camera, 1 at twice that distance.
	v_fog = clamp(length(toCamera) / max(u_fogStart, 0.001) - 1.0, 0.0, 1.0);
#elif defined(fogFlag)
	v_fog = min(dot(toCamera, toCamera) * u_cameraPosition.w, 1.0);
#endif
}
